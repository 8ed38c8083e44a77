/*
 * Loads the perfect offer screen for a touch point and turns a package list into the offer's
 * buttons. getSubscriptionOfferScreen reads the served settings, falls back to the shipped
 * setting, picks an offer through the offer service, and posts either the state or an empty event.
 * FreeTrialToggleCallback writes the buttons into the fragment's view model and then swaps in the
 * extended offer fragment.
 */
package garteto.transformable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionApiService
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.getOfferScreenPerfectSettings
import com.renlenex.subscription.safeCall
import com.renlenex.subscription.transformable.SubscriptionOfferPerfectFragment
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.subscription.ButtonState
import garteto.subscription.ExtendedOfferFragment
import garteto.subscription.OfferButtonsData
import garteto.subscription.OfferScreenState
import garteto.subscriptionmodel.TrialRundownOffer
import kotlinx.coroutines.launch
import com.renlenex.subscription.SubscriptionFreeTrialToggle

/**
 * The perfect offers ("offer_screen_perfect_data_sf") from the settings service, else, unless the setting is
 * mandatory, from the shipped settings; the touch point's offer, else the default one. No offer ends the screen.
 */
class SubscriptionOfferScreenPerfectViewModel(
    private val apiService: SubscriptionApiService,
    private val remoteSettings: RemoteSettings,
    private val offerService: SubscriptionOfferService,
) : ViewModel() {
    /**
     * Gson reads both the served and the shipped settings into this shape.
     */
    private class PerfectOffers(
        @SerializedName("default_offer_key") val defaultOfferKey: String?,
        val offers: Map<String, OfferScreenState>?,
    )

    private val state = MutableLiveData<OfferScreenState?>()
    val offerScreenState: LiveData<OfferScreenState?> = state

    private val events = MutableLiveData<Unit>()

    /** Set when there is no offer to show. */
    val offerEvents: LiveData<Unit> = events

    var isForced = false
        private set

    /** The analytics params that the screen's events carry, with the packages' prices and currencies. */
    var analyticsParam: SubscriptionAnalyticsParam? = null
        private set
    var screenParams: TransformableScreenParams? = null
        private set

    fun updateAnalytics(param: SubscriptionAnalyticsParam) {
        analyticsParam = param
    }

    fun updateScreenParams(params: TransformableScreenParams) {
        screenParams = params
    }

    fun getSubscriptionOfferScreen(touchPoint: String, isSettingMandatory: Boolean?) {
        viewModelScope.launch {
            val gson = Gson()
            // A null result, an unsuccessful response or an empty body all leave served null.
            val served = safeCall { apiService.getOfferScreenPerfectSettings() }?.takeIf { it.isSuccessful }?.body()
            // The body goes through a JSON tree and is read back as PerfectOffers. The shipped
            // setting is read only when that gives null, and it is dropped when isSettingMandatory
            // is true; null or false keeps it.
            val offers = served?.let { gson.fromJson(gson.toJsonTree(it), PerfectOffers::class.java) }
                ?: remoteSettings.getSetting(SETTING, PerfectOffers::class.java).takeIf { isSettingMandatory != true }
            // Without an offers map the offer is null; otherwise the offer service picks one using
            // the touch point and the default key.
            val offer = offers?.offers?.let { offerService.getOffer(touchPoint, it, offers.defaultOfferKey) }
            isForced = offer?.forced == true
            // Each call changes exactly one LiveData: the event when no offer is found, and the
            // state otherwise.
            if (offer == null) events.value = Unit else state.value = offer
        }
    }

    private companion object {
        const val SETTING = "offer_screen_perfect_data_sf"
    }
}

/** The free-trial toggle's packages as the perfect offer's buttons: a button a package, the toggle's trial on where it is enabled. */
class FreeTrialToggleCallback(
    private val toggle: SubscriptionFreeTrialToggle?,
    private val fragment: SubscriptionOfferPerfectFragment,
    private val state: OfferScreenState,
) : (List<String>) -> Unit {
    override fun invoke(packageIds: List<String>) {
        // Each package id becomes one plan, titled by the toggle's title or, without a toggle, by
        // the id, so ids a and b with no toggle give plans a and b.
        val plans = packageIds.map { TrialRundownOffer(toggle?.title ?: it, toggle?.subTitle, planIds = listOf(it)) }
        // The trial is on only when the toggle exists and is enabled.
        fragment.subscriptionViewModel.buttonsData.value =
            OfferButtonsData(ButtonState(state.buttonState?.continueButton, plans), toggle, toggle?.enabled == true)
        fragment.childFragmentManager.beginTransaction()
            .replace(CONTAINER, ExtendedOfferFragment()).commit()
    }

    private companion object {
        const val CONTAINER = 2131362880
    }
}
