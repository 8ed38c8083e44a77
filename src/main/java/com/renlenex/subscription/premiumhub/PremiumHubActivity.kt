/*
 * Shows the premium hub as one scrolling Compose column: a close-button row, the sections whose
 * keys the view model emits, and consent HTML in a WebView. onCreate reads optional serialized
 * params from the intent, stamps a session id on the analytics params and tracks the screen
 * opening. It then sets the content and collects checkout-item updates to track a selection,
 * release the full-screen popup slot and follow the next deep link. Closing, by button or back
 * press, clears subscription state, returns RESULT_OK with subscribed_state false and finishes,
 * through the navigator when params exist.
 */
package com.renlenex.subscription.premiumhub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.renlenex.studio.utils.PopupsSynchronizationManager
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.SubscriptionAnalyticsViewModelNew
import com.renlenex.subscription.composable.FaqSectionComposable
import com.renlenex.subscription.credits.CreditsViewModel
import com.renlenex.subscription.gold.TransformableScreenParams
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import garteto.coroutines.launchInLifecycle
import garteto.deeplink.handleDeepLink
import garteto.hub.HalfScreenFragmentFactory
import garteto.subscription.SubscriptionNavigator
import com.renlenex.subscription.premiumhub.BenefitsContent
import com.renlenex.subscription.premiumhub.BannerContent
import com.renlenex.subscription.premiumhub.FooterContent
import com.renlenex.subscription.premiumhub.GuaranteeContent
import garteto.hubsections.HeaderContent
import com.renlenex.subscription.premiumhub.HookContent
import com.renlenex.subscription.premiumhub.PlansScreenContent
import com.renlenex.subscription.premiumhub.PricesContent
import com.renlenex.subscription.premiumhub.SupportContent
import com.renlenex.subscription.premiumhub.TestimonialsContent
import garteto.pricing.PricingProvider
import garteto.subscription.CreditsInfoNavigator
import garteto.subscription.SubscriptionManager
import garteto.user.UserProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PremiumHubActivity : AppCompatActivity() {

    private val viewModel: PremiumHubViewModel by viewModel()
    private val creditsManager: CreditsViewModel by viewModel()
    private val halfScreenFragmentFactory: HalfScreenFragmentFactory by inject()
    private val subscriptionNavigator: SubscriptionNavigator by inject()
    private val creditsInfoNavigator: CreditsInfoNavigator by inject()
    private val pricingProvider: PricingProvider by inject()
    private val subscriptionManager: SubscriptionManager by inject()

    /**
     * Stays null when the extra is missing or of another type; then the plans section gets no
     * analytics param, the half screen never opens, checkout tracking is skipped and closing
     * finishes directly.
     */
    private var params: TransformableScreenParams? = null
    /**
     * Renames the JVM getter of this delegated property so its signature does not clash with the
     * explicit getAnalyticsViewModel() function below.
     */
    @get:JvmName("analyticsViewModelValue")
    private val analyticsViewModel: SubscriptionAnalyticsViewModelNew by viewModel()
    val userProvider: UserProvider by inject()

    // Section composables, looked up by the section keys the view model emits.
    private val viewsMap: Map<String, @Composable () -> Unit> by lazy {
        // Keys missing from this map are skipped by renderSections; each lambda reads params and
        // the view model when it is composed, not when the map is built.
        mapOf(
            "hook" to @Composable {
                HookContent(getPremiumHubViewModel(), ::openHook)
            },
            "plans" to @Composable {
                // Receives null for the analytics param when the activity was started without
                // params.
                PlansScreenContent(
                    creditsManager,
                    pricingProvider,
                    params?.subscriptionAnalyticsParam,
                    ::openCreditsInfoPage,
                    ::openHook
                )
            },
            "pricing" to @Composable {
                // The pricing section can open the half screen or a deep link through
                // openSubscriptionHookActivity, and its last lambda finishes the activity without
                // setting a result.
                PricesContent(getPremiumHubViewModel(), ::openSubscriptionHookActivity) { finish() }
            },
            "testimonials" to @Composable {
                TestimonialsContent(getPremiumHubViewModel())
            },
            "features" to @Composable {
                BenefitsContent(getPremiumHubViewModel())
            },
            "faq" to @Composable {
                FaqSectionComposable(getPremiumHubViewModel())
            },
            "banner" to @Composable {
                // Banner, support, footer and header sections also receive this activity as their
                // context.
                BannerContent(this@PremiumHubActivity, getPremiumHubViewModel())
            },
            "guarantee" to @Composable {
                GuaranteeContent(getPremiumHubViewModel())
            },
            "support" to @Composable {
                SupportContent(this@PremiumHubActivity, getPremiumHubViewModel())
            },
            "footer" to @Composable {
                FooterContent(this@PremiumHubActivity, getPremiumHubViewModel())
            },
            "header" to @Composable {
                HeaderContent(this@PremiumHubActivity, getPremiumHubViewModel())
            }
        )
    }

    @Composable
    fun renderSections() {
        // Sections render in the emitted order; a null list renders nothing, an unknown key is
        // skipped and a repeated key renders its section again.
        val sections = getPremiumHubViewModel().sections.collectAsState()
        sections.value?.forEach { sectionKey ->
            viewsMap[sectionKey]?.invoke()
        }
    }

    @Composable
    fun renderCloseButton() {
        // A null value hides the close button, but the gradient strip below is still drawn.
        val closeButtonData = getPremiumHubViewModel().closeButton.asStateFlow().collectAsState().value
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(top = 14.dp, bottom = 14.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.legal_popup_close_btn_gradient),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .size(140.dp, 32.dp)
                    .align(Alignment.Center),
                alignment = Alignment.Center,
            )
            if (closeButtonData != null && closeButtonData.show) {
                // The default button uses the bundled drawable with a 100 ms crossfade; otherwise
                // Coil loads the icon from icUrl.
                val buttonModel = if (closeButtonData.isDefault) {
                    ImageRequest
                        .Builder(this@PremiumHubActivity)
                        .data(R.drawable.success_close_gradient)
                        .crossfade(100)
                        .build()
                } else {
                    closeButtonData.icUrl
                }

                // Only CloseButtonAlignment.RIGHT puts the button at the end; every other value
                // puts it at the start.
                AsyncImage(
                    model = buttonModel,
                    contentDescription = "subscription_close",
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clickable(onClick = { closeWithResult(this@PremiumHubActivity) })
                        .size(48.dp)
                        .align(if (closeButtonData.alignment == CloseButtonAlignment.RIGHT) Alignment.CenterEnd else Alignment.CenterStart)
                )
            }
        }
    }

    @Composable
    fun renderWebContent() {
        // Returns before creating any WebView while consents are null.
        val consents = getPremiumHubViewModel().consents.collectAsState().value ?: return
        // The update block reloads the HTML with a null base URL each time it runs, so changed
        // consent text replaces the old page.
        AndroidView(
            factory = { context ->
                WebView(context)
            },
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(top = 24.dp),
            update = { webView ->
                webView.loadDataWithBaseURL(null, consents, "text/html", "utf-8", null)
            }
        )
    }

    /**
     * Sends back presses through the same close path as the close button, so the result and close
     * tracking are set there too.
     */
    override fun onBackPressed() {
        closeWithResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast with as? turns a missing extra or a value of another type into null instead of
        // throwing.
        @Suppress("DEPRECATION")
        params = intent.getSerializableExtra("extra.subscription.transformable.params") as? TransformableScreenParams

        // Copies the analytics params with a fresh session id from the date provider before
        // anything is tracked, so later events carry it.
        params?.let {
            getAnalyticsViewModel().setAnalyticsParam(
                it.subscriptionAnalyticsParam.copy(
                    sessionId = getAnalyticsViewModel().dateProvider.provide()
                )
            )

            // Screen-open tracking runs in a lifecycle-bound coroutine and includes the version id
            // fetched from the view model.
            launchInLifecycle(this) {
                getAnalyticsViewModel().trackScreenOpen(
                    AnalyticCoreParams(
                        it.subscriptionAnalyticsParam.source,
                        it.subscriptionAnalyticsParam.sourceSid,
                        it.subscriptionAnalyticsParam.subSid.orEmpty(),
                        "premium_hub",
                        getPremiumHubViewModel().fetchVersionId()
                    )
                )
            }
        }

        setContent {
            // Children stack in this order: close button, dynamic sections, then consent HTML.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .background(Color.White)
                    .padding(bottom = 31.dp)
            ) {
                renderCloseButton()
                renderSections()
                renderWebContent()
            }

            // These calls run as part of the composition, so they repeat whenever this root scope
            // recomposes; without params the touch point falls back to "default".
            creditsManager.updateUser(userProvider.user)
            getPremiumHubViewModel().userCurrentPackage(params?.subscriptionAnalyticsParam?.touchPoint ?: "default")
        }

        // Collects for as long as the activity is at least CREATED. An item with isChecked false
        // and nextUrl blank is ignored. One with isChecked false and nextUrl "x" is tracked and
        // opens "x". With isChecked true, a non-null blank nextUrl is still passed to
        // handleDeepLink.
        val checkoutItems = getPremiumHubViewModel().currentCheckoutItem
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                checkoutItems.collect {
                    if (it.isChecked || !it.nextUrl.isNullOrBlank()) {
                        params?.let { params ->
                            getAnalyticsViewModel().trackCheckoutSelected(
                                analyticCoreParams = AnalyticCoreParams(
                                    params.subscriptionAnalyticsParam.source,
                                    params.subscriptionAnalyticsParam.sourceSid,
                                    params.subscriptionAnalyticsParam.subSid.orEmpty(),
                                    "premium_hub"
                                ),
                                country = it.region,
                                productId = it.currentProductId.orEmpty(),
                                currentPackageId = it.currentPackageId.orEmpty()
                            )
                        }
                        // Releases the full-screen subscription popup slot on every qualifying
                        // item, even when params are null and nothing was tracked.
                        PopupsSynchronizationManager.release(
                            PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN
                        )
                        it.nextUrl
                            ?.let { url ->
                                handleDeepLink(this@PremiumHubActivity, url)
                            }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the current package on each resume, using the view model's own touchPoint
        // rather than the one in params.
        val premiumHubViewModel = getPremiumHubViewModel()
        premiumHubViewModel.userCurrentPackage(premiumHubViewModel.touchPoint)
    }

    private fun openCreditsInfoPage() {
        creditsInfoNavigator.openCreditsInfo(this, "premium_hub", false)
    }

    /**
     * Both hook and plans sections route plain hook strings here as deep links.
     */
    private fun openHook(hook: String) {
        handleDeepLink(this, hook)
    }

    private fun openSubscriptionHookActivity(hook: String) {
        // "open_half_screen" is handled in place as a dialog with the view model's half-screen
        // params; without params nothing opens, and any other string is treated as a deep link.
        if (hook == "open_half_screen") {
            val factory = halfScreenFragmentFactory
            params?.let {
                (factory.create(it, getPremiumHubViewModel().halfScreenParams) as DialogFragment)
                    .show(supportFragmentManager, "subscription_half_screen_fragment")
            }
        } else {
            handleDeepLink(this, hook)
        }
    }

    /**
     * Every call shown passes this same activity.
     */
    private fun closeWithResult(activity: PremiumHubActivity) {
        val intent = Intent()
        // Clears subscription state before the result is set, so the caller always receives
        // subscribed_state false.
        subscriptionManager.clearState()
        intent.putExtra("subscribed_state", false)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.getAnalyticsViewModel().trackClose()
        // With params, the activity finishes through the navigator's close callback. When no
        // params arrived in the intent, it finishes directly after setting the result and
        // tracking the close.
        val closeParams = params
        if (closeParams != null) {
            // Passes an empty first callback; only the second one finishes the activity.
            subscriptionNavigator.handleClose({}, { activity.finish() }, closeParams)
        } else {
            activity.finish()
        }
    }

    /**
     * Lambdas in the sections map and closeWithResult reach the view models through these
     * accessors.
     */
    fun getAnalyticsViewModel(): SubscriptionAnalyticsViewModelNew {
        return analyticsViewModel
    }

    fun getPremiumHubViewModel(): PremiumHubViewModel {
        return viewModel
    }
}
