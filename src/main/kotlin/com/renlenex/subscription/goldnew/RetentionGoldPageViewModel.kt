package com.renlenex.subscription.goldnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.annotations.SerializedName
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.SubscriptionAnalyticsParam
import garteto.billing.StandInBilling
import garteto.events.AnalyticsEvent
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import kotlinx.coroutines.launch
import garteto.subscription.ScreenData
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The retention gold page of a touch point (setting "retention_gold_page_data_sf", else the default that ships), its purchase and the re-check after it. */
class RetentionGoldPageViewModel(private val remoteSettings: RemoteSettings, private val offerService: SubscriptionOfferService) : ViewModel() {
    /**
     * Shape of the setting's JSON; default_page_key is read under that name.
     */
    private class Pages(@SerializedName("default_page_key") val defaultPageKey: String?, val pages: Map<String, ScreenData>?)

    private val goldScreen = MutableLiveData<ScreenData?>()
    val goldScreenLiveData: LiveData<ScreenData?> = goldScreen
    private val retentionPage = MutableLiveData<Boolean>()

    /** Whether the touch point has a page to show. */
    val retentionPageLiveData: LiveData<Boolean> = retentionPage
    private val tierInfo = MutableLiveData<String>()

    /** The tier the user is on: "gold" or "free". */
    val tierInfoLiveData: LiveData<String> = tierInfo
    private val screenState = MutableLiveData<Boolean>()

    /** Whether the user is subscribed, after each re-check. */
    val screenStateLiveData: LiveData<Boolean> = screenState
    private val purchaseToken = MutableLiveData<Boolean?>()

    /** Set when a purchase returns; null again once its re-check is done. */
    val purchaseTokenLiveData: LiveData<Boolean?> = purchaseToken

    fun getGoldScreen(touchPoint: String) {
        // The third argument is the default that ships, which is used when the setting is absent.
        val pages = remoteSettings.getSetting("retention_gold_page_data_sf", Pages::class.java, "retention_gold_page_default.json")
        // With no pages map there is no screen, and the page is then marked as absent.
        val screen = pages?.pages?.let { offerService.getOfferByTouchPoint(it, pages.defaultPageKey, touchPoint) }
        goldScreen.value = screen
        retentionPage.value = screen != null
        // The tier is read here at load time and again by each re-check.
        tierInfo.value = tierOf(StandInBilling.isSubscribed())
    }

    fun purchase(packageId: String, param: SubscriptionAnalyticsParam?) {
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("retention_gold_purchase", mapOf("package_id" to packageId, "source" to param?.source, "touch_point" to param?.touchPoint))
        )
        // The purchase's result is posted at once, and checkSubscriptionState(true) clears it
        // again.
        purchaseToken.value = StandInBilling.purchase(packageId)
    }

    /** Asks the billing whether the user is subscribed now; [afterPurchase] ends the purchase's wait. */
    fun checkSubscriptionState(afterPurchase: Boolean) {
        // Posts on the main thread in this order: tier, subscribed state, then the cleared token.
        viewModelScope.launch {
            val subscribed = StandInBilling.isSubscribed()
            tierInfo.value = tierOf(subscribed)
            screenState.value = subscribed
            // Only a re-check after a purchase resets the token, so the purchase's wait ends once.
            if (afterPurchase) purchaseToken.value = null
        }
    }

    private fun tierOf(subscribed: Boolean) = if (subscribed) "gold" else "free"
}

val retentionGoldPageModule = module {
    // Koin supplies the remote settings first, then the offer service.
    viewModel { RetentionGoldPageViewModel(get(), get()) }
}
