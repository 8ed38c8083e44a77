package com.renlenex.subscription.premiumhub

import androidx.lifecycle.ViewModel
import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.asCloseButtonAlignment
import garteto.billing.StandInBilling
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/** A text of a premium-hub section: its title, text, and the link it opens. */
data class HubText(val title: String? = null, val text: String? = null, val link: String? = null)

/** A plan of the pricing section: its name, price text, package and product, and the checkout link. */
data class HubPlan(
    val title: String = "",
    val price: String = "",
    @SerializedName("package_id") val packageId: String = "",
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("checkout_url") val checkoutUrl: String? = null,
)

/** The premium hub of a touch point: its sections in order and their contents. */
data class PremiumHubData(
    @SerializedName("version_id") val versionId: String = "",
    val sections: List<String> = emptyList(),
    @SerializedName("close_button") val closeButton: HubCloseButton? = null,
    val consents: String? = null,
    val hook: HubText? = null,
    val plans: List<HubPlan> = emptyList(),
    @SerializedName("half_screen") val halfScreen: String = "",
    val testimonials: List<HubText> = emptyList(),
    val features: List<String> = emptyList(),
    val faq: List<HubText> = emptyList(),
    val banner: HubText? = null,
    val guarantee: HubText? = null,
    val support: HubText? = null,
    val footer: HubText? = null,
    val header: HubText? = null,
)

data class HubCloseButton(val show: Boolean = true, val alignment: String? = null, val icon: String? = null)

/** The plan that the user picked to check out, and where the checkout goes next. */
data class CheckoutItem(
    val isChecked: Boolean,
    val nextUrl: String?,
    val region: String,
    val currentProductId: String?,
    val currentPackageId: String?,
)

/**
 * The premium hub: its page for a touch point from the settings (setting [SETTING], else the default that ships),
 * and the plan that the user checks out.
 */
class PremiumHubViewModel(
    private val remoteSettings: RemoteSettings,
    private val offerService: SubscriptionOfferService,
) : ViewModel() {
    /**
     * The setting's shape: a page for each touch point, plus a default_offer that
     * getOfferByTouchPoint also receives.
     */
    class Settings(@SerializedName("touch_points") val touchPoints: Map<String, PremiumHubData> = emptyMap(), @SerializedName("default_offer") val defaultOffer: String? = null)

    val data = MutableStateFlow<PremiumHubData?>(null)
    val sections = MutableStateFlow<List<String>?>(null)
    val closeButton = MutableStateFlow<SubscriptionCloseButton?>(null)
    val consents = MutableStateFlow<String?>(null)
    /**
     * There is no replay, so a pick made while nothing collects is lost. One buffer slot keeps
     * tryEmit from suspending; while a pick waits in it, another pick is dropped.
     */
    private val checkout = MutableSharedFlow<CheckoutItem>(extraBufferCapacity = 1)
    val currentCheckoutItem: SharedFlow<CheckoutItem> = checkout
    /**
     * Stays "default" until userCurrentPackage first runs.
     */
    var touchPoint = "default"
        private set
    val halfScreenParams: String get() = data.value?.halfScreen.orEmpty()

    private var currentPackageId: String? = null

    /**
     * Empty when no page is loaded.
     */
    fun fetchVersionId(): String = data.value?.versionId.orEmpty()

    /** Loads the page of [touchPoint] and the user's current package, which billing reports. */
    fun userCurrentPackage(touchPoint: String) {
        // The touch point and the package are taken on every call, even when the page below is
        // already loaded.
        this.touchPoint = touchPoint
        currentPackageId = StandInBilling.currentPackageId()
        // A loaded page stays until onClose clears it, even when another touch point asks.
        if (data.value != null) return
        // With no setting and no default file, or with no page for the touch point, nothing loads
        // and every flow keeps its value.
        val settings = remoteSettings.getSetting(SETTING, Settings::class.java, DEFAULT_FILE) ?: return
        val page = offerService.getOfferByTouchPoint(settings.touchPoints, settings.defaultOffer, touchPoint) ?: return
        data.value = page
        // With no close_button this is null. No alignment means LEFT; no icon marks the button as
        // the default one.
        closeButton.value = page.closeButton?.let {
            SubscriptionCloseButton(it.show, it.alignment?.asCloseButtonAlignment() ?: CloseButtonAlignment.LEFT, icUrl = it.icon, isDefault = it.icon == null)
        }
        consents.value = page.consents
        sections.value = page.sections
    }

    /** The user picked [plan]: its checkout goes on to the plan's link. */
    fun checkout(plan: HubPlan) {
        // The region is the device locale's country, empty when the locale has none. The package
        // is the one taken at the last load.
        checkout.tryEmit(CheckoutItem(true, plan.checkoutUrl, Locale.getDefault().country, plan.productId, currentPackageId))
    }

    /** The hub closed: its page is dropped, so the next opening loads it again. */
    fun onClose() {
        // Only the page is cleared. Sections, close button and consents keep their values until a
        // later load replaces them.
        data.value = null
    }

    companion object {
        const val SETTING = "premium_hub_data"
        const val DEFAULT_FILE = "premium_hub_default.json"
    }
}
