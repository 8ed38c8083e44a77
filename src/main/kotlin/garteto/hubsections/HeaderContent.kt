package garteto.hubsections

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.renlenex.subscription.premiumhub.HubTextContent
import com.renlenex.subscription.premiumhub.PremiumHubViewModel
import garteto.deeplink.handleDeepLink

/** The premium hub's header; a tap opens its link. */
@Composable
fun HeaderContent(context: Context, viewModel: PremiumHubViewModel) =
    HubTextContent(viewModel.data.collectAsState().value?.header) { handleDeepLink(context, it) }
