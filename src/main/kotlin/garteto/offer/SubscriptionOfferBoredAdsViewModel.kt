package garteto.offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.transformable.DynamicBoredAdsConfig
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings

/** The bored-ads offer screen: its config, none where the settings give none. */
data class BoredAdsScreen(val data: DynamicBoredAdsConfig?)

/** The bored-ads offers of the settings ("bored_ads_screen_data_sf"), by touch point, and the default's name. */
data class BoredAdsOffers(
    @SerializedName("offers") val offers: Map<String, DynamicBoredAdsConfig>?,
    @SerializedName("default_offer_key") val defaultOfferKey: String?,
)

/** The bored-ads offer of a touch point, else the default one. */
class SubscriptionOfferBoredAdsViewModel(
    private val remoteSettings: RemoteSettings,
    private val offerService: SubscriptionOfferService,
) : ViewModel() {
    /**
     * Null until first loaded; after that it holds a BoredAdsScreen even when its data is null.
     */
    private val screen = MutableLiveData<BoredAdsScreen?>()
    val screenLiveData: LiveData<BoredAdsScreen?> = screen

    fun getOfferBoredScreen(touchPoint: String) {
        val offers = remoteSettings.getSetting("bored_ads_screen_data_sf", BoredAdsOffers::class.java)
        // No settings or no offers map still posts BoredAdsScreen(null), so observers always get a
        // value.
        screen.value = BoredAdsScreen(offers?.offers?.let { offerService.getOffer(touchPoint, it, offers.defaultOfferKey) })
    }
}
