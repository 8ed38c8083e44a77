/*
 * Reads the advanced warm-up setting off the main thread, lets the offer service pick the offer
 * for a touch point, and publishes it as a display entity with defaults for every missing field.
 * Each offer page becomes a page entity whose banner type is matched by name. Each fetch's job is
 * handed to the resource holder, whose release cancels it. Analytics events go straight to the
 * shared tracker.
 */
package garteto.warmup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.annotations.SerializedName
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.BannerType
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SimpleButton
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.warmup.WarmUpPageEntity
import garteto.events.AnalyticsEvent
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.user.UserProvider
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The advanced warm-up: its offer for a touch point from the setting "warm_up_advanced_screen_data_sf", and its events. */
class ScreenViewModel(
    private val remoteSettings: RemoteSettings,
    private val offerService: SubscriptionOfferService,
    val userRepo: UserProvider,
) : ViewModel() {
    /**
     * Sent as sub_sid with the monetization open event; fixed for this view model's life.
     */
    val sessionId = UUID.randomUUID().toString()
    val resourceHolder = ResourceHolder()
    /**
     * Starts with no pages and empty texts, so observers can draw before any fetch.
     */
    private val state = MutableStateFlow(WarmUpAdvancedEntity())

    /** The shown offer; no pages until it is fetched. */
    val status: StateFlow<WarmUpAdvancedEntity> = state

    /**
     * The job is registered with the holder, so that release cancels it.
     */
    fun fetchWarmUpAdvancedData(touchPoint: String) = resourceHolder.hold(viewModelScope.launch {
        // If the setting is missing, has no offers map, or the service picks no offer, the launch
        // ends and the state keeps its last value.
        val offer = withContext(Dispatchers.IO) {
            remoteSettings.getSetting("warm_up_advanced_screen_data_sf", WarmUpAdvancedData::class.java)
                ?.let { data -> data.offers?.let { offerService.selectOffer(it, data.defaultOffer, touchPoint) } }
        } ?: return@launch
        // Null lists and strings become empty and a null title an empty text config; the skip
        // button stays nullable.
        state.value = WarmUpAdvancedEntity(
            offer.pages.orEmpty().map { it.toEntity() }, offer.backgroundImage.orEmpty(), offer.title ?: TextConfig.createEmpty(),
            offer.shadowColor.orEmpty(), offer.skipButton, offer.indicator.orEmpty(), offer.discountDescription.orEmpty(),
        )
    })

    /**
     * A page with no id gets a random one. The banner type is matched ignoring case, so "image" or
     * "Image" both give IMAGE, and an unknown or missing type also falls back to IMAGE; the other
     * text fields are blank and the button is empty.
     */
    private fun WarmUpAdvancedPageData.toEntity() = WarmUpPageEntity(
        id ?: UUID.randomUUID().toString(), analyticCardType.orEmpty(), offerScreenType.orEmpty(), "", "", "", "",
        SubscriptionSimpleBanner(BannerType.values().firstOrNull { it.name.equals(banner?.type, true) } ?: BannerType.IMAGE, banner?.url.orEmpty()),
        "", Paragraph(title ?: TextConfig.createEmpty(), subtitle ?: TextConfig.createEmpty()),
        SimpleButton(Paragraph(TextConfig.createEmpty(), TextConfig.createEmpty()), backgroundColor = "", action = null),
    )

    /**
     * Reports the screen's open with this view model's session id as sub_sid.
     */
    fun fireMonetizationOpenEvent(screenType: String) = track("monetization_screen_open", mapOf("screen_type" to screenType, "sub_sid" to sessionId))

    /** The warm-up reached its offer page. */
    fun trackOfferOpenFromWarmUpFlow(param: SubscriptionAnalyticsParam, analyticsParams: SubscriptionAnalyticsParam?) = track(
        "subscription_offer_open",
        mapOf("source" to param.source, "sub_sid" to param.sessionId, "trigger" to param.trigger, "touch_point" to (analyticsParams ?: param).touchPoint),
    )

    /**
     * Every event goes through the shared analytics instance; params may hold nulls, as in the
     * offer-open event.
     */
    private fun track(name: String, params: Map<String, Any?>) = AnalyticUtils.getInstance().track(AnalyticsEvent(name, params))

    /** The work that the screen started; released with the screen. */
    class ResourceHolder {
        // Grows by one job per hold, including jobs that already finished, until release empties
        // it.
        private val jobs = mutableListOf<Job>()

        fun hold(job: Job) = jobs.add(job)

        // Cancels every held job, then clears the list, so a later release does nothing to them.
        fun release() = jobs.onEach { it.cancel() }.clear()
    }
}

/** The advanced warm-up as it shows: its pages, backdrop, title, logo shadow, skip button, dots' colour and the last page's discount. */
data class WarmUpAdvancedEntity(
    val pages: List<WarmUpPageEntity> = emptyList(),
    val backgroundImage: String = "",
    val title: TextConfig = TextConfig.createEmpty(),
    val shadowColor: String = "",
    val skipButton: WarmUpSkipButton? = null,
    val indicator: String = "",
    val discountDescription: String = "",
)

class WarmUpSkipButton(@SerializedName("button_content") val buttonContent: TextConfig?)

/**
 * The setting's root: offers keyed by string and the key of the default offer, both passed to the
 * offer service with the touch point.
 */
class WarmUpAdvancedData(val offers: Map<String, WarmUpAdvancedOffer>?, @SerializedName("default_offer") val defaultOffer: String?)

/**
 * One offer as stored in the setting; any field may be missing and is defaulted when it becomes
 * the entity.
 */
class WarmUpAdvancedOffer(
    val pages: List<WarmUpAdvancedPageData>?,
    @SerializedName("background_image") val backgroundImage: String?,
    val title: TextConfig?,
    @SerializedName("shadow_color") val shadowColor: String?,
    @SerializedName("skip_button") val skipButton: WarmUpSkipButton?,
    val indicator: String?,
    @SerializedName("discount_description") val discountDescription: String?,
)

/**
 * One page in the setting; its banner gives a type name and a url.
 */
class WarmUpAdvancedPageData(
    val id: String?,
    @SerializedName("analytic_card_type") val analyticCardType: String?,
    @SerializedName("offer_screen_type") val offerScreenType: String?,
    val banner: WarmUpBannerData?,
    val title: TextConfig?,
    val subtitle: TextConfig?,
)
