/*
 * Compose sections of the premium hub page. Most of them read one field of
 * PremiumHubViewModel.data and show nothing while that field is null. HubTextContent is the shared
 * block for every HubText section; a link tap goes either to the caller's openHook or straight to
 * handleDeepLink with the given context. PlansScreenContent takes its credit packs from
 * PricingProvider, not from the view model. PricesContent makes each plan button send a checkout
 * event to the view model.
 */
package com.renlenex.subscription.premiumhub

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.credits.CreditsViewModel
import garteto.deeplink.handleDeepLink
import garteto.pricing.PricingProvider

/** A section's title and text; a tap opens its link, when it has one. */
@Composable
fun HubTextContent(text: HubText?, onLink: (String) -> Unit = {}) {
    // A null text returns before any layout, so the section takes up no space.
    text ?: return
    // The block is clickable only when it has a link. The default onLink ignores the link, so a
    // section with no handler still does nothing on tap.
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp).clickable(enabled = text.link != null) { text.link?.let(onLink) }) {
        text.title?.let { Text(it, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color.Black) }
        text.text?.let { Text(it, fontSize = 14.sp, color = Color.DarkGray) }
    }
}

/**
 * A missing hook renders nothing through HubTextContent.
 */
@Composable
fun HookContent(viewModel: PremiumHubViewModel, openHook: (String) -> Unit) =
    HubTextContent(viewModel.data.collectAsState().value?.hook, openHook)

/** The credit packs: the user's balance (a tap opens the credits page) and each pack at its price. */
@Composable
fun PlansScreenContent(
    creditsViewModel: CreditsViewModel,
    pricingProvider: PricingProvider,
    analyticsParam: SubscriptionAnalyticsParam?,
    openCreditsInfo: () -> Unit,
    openHook: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp)) {
        // The balance is collected as state, so the count updates whenever the credits flow emits.
        Text("${creditsViewModel.credits.collectAsState().value} credits", Modifier.clickable(onClick = openCreditsInfo), fontWeight = FontWeight.Bold)
        pricingProvider.creditPlans().forEach { plan ->
            Text("${plan.title}: ${pricingProvider.format(plan)}", Modifier.clickable {
                // The analytics source is added as a query; for example, hook "buy" with source
                // "home" becomes "buy?source=home". Without analytics params the hook is passed
                // unchanged.
                openHook(plan.hook + (analyticsParam?.let { "?source=${it.source}" } ?: ""))
            })
        }
    }
}

/** The plans: a button a plan checks it out; "open_half_screen" opens the half offer; the page can close. */
@Composable
fun PricesContent(viewModel: PremiumHubViewModel, openHook: (String) -> Unit, close: () -> Unit) {
    // Before the page loads, orEmpty leaves only the two fixed controls below.
    val plans = viewModel.data.collectAsState().value?.plans.orEmpty()
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp)) {
        plans.forEach { plan ->
            Button(onClick = { viewModel.checkout(plan) }, Modifier.fillMaxWidth()) { Text("${plan.title} ${plan.price}") }
        }
        // This passes the fixed key "open_half_screen", not a link, to openHook; the caller
        // decides what it opens.
        Button(onClick = { openHook("open_half_screen") }, Modifier.fillMaxWidth()) { Text("Compare plans") }
        Text("Not now", Modifier.clickable(onClick = close).padding(8.dp), color = Color.Gray)
    }
}

/**
 * Each testimonial gets its own HubTextContent, stacked in the caller's layout with no Column of
 * its own here.
 */
@Composable
fun TestimonialsContent(viewModel: PremiumHubViewModel) =
    viewModel.data.collectAsState().value?.testimonials.orEmpty().forEach { HubTextContent(it) }

@Composable
fun BenefitsContent(viewModel: PremiumHubViewModel) = Column(Modifier.padding(horizontal = 24.dp, vertical = 12.dp)) {
    // Each feature string becomes one bulleted line.
    viewModel.data.collectAsState().value?.features.orEmpty().forEach { Text("• $it") }
}

/**
 * Banner, support and footer open their links as deep links with the given context.
 */
@Composable
fun BannerContent(context: Context, viewModel: PremiumHubViewModel) =
    HubTextContent(viewModel.data.collectAsState().value?.banner) { handleDeepLink(context, it) }

/**
 * No onLink is passed, so a guarantee that has a link can be tapped but the tap does nothing.
 */
@Composable
fun GuaranteeContent(viewModel: PremiumHubViewModel) = HubTextContent(viewModel.data.collectAsState().value?.guarantee)

@Composable
fun SupportContent(context: Context, viewModel: PremiumHubViewModel) =
    HubTextContent(viewModel.data.collectAsState().value?.support) { handleDeepLink(context, it) }

@Composable
fun FooterContent(context: Context, viewModel: PremiumHubViewModel) =
    HubTextContent(viewModel.data.collectAsState().value?.footer) { handleDeepLink(context, it) }
