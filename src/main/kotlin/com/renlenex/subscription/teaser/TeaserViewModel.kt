package com.renlenex.subscription.teaser

import androidx.lifecycle.ViewModel
import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.BannerType
import com.renlenex.subscription.SubscriptionSimpleBanner
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.teaser.TeaserParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The campaign teaser: its media, texts, offer card, button and the time left until the campaign ends. */
data class TeaserData(
    val banner: SubscriptionSimpleBanner,
    val endBanner: SubscriptionSimpleBanner,
    val title: String,
    val description: String,
    val cardOffer: CardOffer?,
    val button: Button?,
    val remainingTime: Long,
) {
    data class CardOffer(val title: String? = null, val discount: String? = null, val footer: String? = null)
    data class Button(val text: String? = null, val color: String? = null)
}

/**
 * The teaser of a touch point from the settings (setting [SETTING], else, unless the setting is mandatory, the default
 * that ships); the time left runs to the given expiration time, else to the campaign's end in the settings. An ended
 * campaign shows no teaser.
 */
class TeaserViewModel(private val remoteSettings: RemoteSettings, private val offerService: SubscriptionOfferService) : ViewModel() {
    class Banner(@SerializedName("media_type") val mediaType: String? = null, @SerializedName("media_url") val mediaUrl: String? = null) {
        fun toBanner() = SubscriptionSimpleBanner(
            BannerType.entries.firstOrNull { it.name.equals(mediaType, ignoreCase = true) } ?: BannerType.IMAGE, mediaUrl.orEmpty()
        )
    }

    class Teaser(
        val banner: Banner? = null,
        @SerializedName("end_banner") val endBanner: Banner? = null,
        val title: String? = null,
        val description: String? = null,
        @SerializedName("card_offer") val cardOffer: TeaserData.CardOffer? = null,
        val button: TeaserData.Button? = null,
        @SerializedName("ends_at") val endsAt: Long? = null,
    )

    class Settings(@SerializedName("touch_points") val touchPoints: Map<String, Teaser> = emptyMap(), @SerializedName("default_offer") val defaultOffer: String? = null)

    private val state = MutableStateFlow<TeaserData?>(null)
    val teaserState: StateFlow<TeaserData?> = state

    fun loadTeaser(params: TeaserParams) {
        // A mandatory setting gets no default file, so without the remote setting no teaser shows.
        // Any early return leaves an earlier teaser in state.
        val settings = remoteSettings.getSetting(SETTING, Settings::class.java, DEFAULT_FILE.takeUnless { params.isSettingMandatory }) ?: return
        val teaser = offerService.getOfferByTouchPoint(settings.touchPoints, settings.defaultOffer, params.touchPoint) ?: return
        // The caller's expiration time wins over the setting's ends_at; both are epoch
        // milliseconds. With neither, no teaser shows.
        val endsAt = params.expirationTime ?: teaser.endsAt ?: return
        // E.g. ending at 1_000_600_000 with now at 1_000_000_000 leaves 600_000 ms, ten minutes.
        // It is taken once here and does not count down.
        val remaining = endsAt - System.currentTimeMillis()
        if (remaining <= 0) return
        val banner = teaser.banner?.toBanner() ?: return
        // Without an end banner, the opening banner is reused.
        state.value = TeaserData(
            banner, teaser.endBanner?.toBanner() ?: banner, teaser.title.orEmpty(), teaser.description.orEmpty(),
            teaser.cardOffer, teaser.button, remaining,
        )
    }

    companion object {
        const val SETTING = "campaign_teaser_data"
        const val DEFAULT_FILE = "campaign_teaser_default.json"
    }
}
