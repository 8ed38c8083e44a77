package garteto.transformable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SubscriptionSimpleBanner
import garteto.billing.StandInBilling
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.subscription.ButtonState

/** The voggle offer: its paragraph, timeline steps, animation, overlay colours and text for a subscribed user, and plans. */
data class VoggleOffer(
    @SerializedName("paragraph") val paragraph: Paragraph?,
    @SerializedName("timeline") val timeline: List<String>?,
    @SerializedName("animation") val animation: SubscriptionSimpleBanner?,
    @SerializedName("gradient") val gradient: List<String>?,
    @SerializedName("subscribed_text") val subscribedText: String?,
    @SerializedName("buttons") val buttons: ButtonState?,
)

/** The voggle offer of the touch point (none where the settings give none), and whether the user's subscription is active (as billing answers). */
data class VoggleViewState(val offer: VoggleOffer?, val hasActiveSubscription: Boolean)

/** The voggle offers of the settings ("offer_voggle_data_sf"): the touch point's, else the default one. */
class SubscriptionOfferScreenVoggleViewModel(
    private val remoteSettings: RemoteSettings,
    private val offerService: SubscriptionOfferService,
) : ViewModel() {
    /**
     * Both fields may be absent in the settings and then come as null.
     */
    private class VoggleOffers(
        @SerializedName("default_offer_key") val defaultOfferKey: String?,
        val offers: Map<String, VoggleOffer>?,
    )

    private val state = MutableLiveData<VoggleViewState>()
    /**
     * Public and mutable, so the screen may set it directly as well as through setLoading.
     */
    val loading = MutableLiveData(false)

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
    val viewState: LiveData<VoggleViewState> = state

    fun getSubscriptionOfferScreen(touchPoint: String) {
        // Read on the calling thread; setting state.value requires that to be the main thread.
        val offers = remoteSettings.getSetting("offer_voggle_data_sf", VoggleOffers::class.java)
        // A missing setting or offers map gives a null offer, yet a state is still set.
        val offer = offers?.offers?.let { offerService.getOffer(touchPoint, it, offers.defaultOfferKey) }
        // Subscription status is read at load time; a later change shows only after the next call.
        state.value = VoggleViewState(offer, StandInBilling.isSubscribed())
    }
}
