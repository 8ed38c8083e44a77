package com.renlenex.subscription.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.subscription.SubscriptionCloseButton
import garteto.billing.StandInBilling

/** What the offer screens of one host share: the buy action, and the signals that close the host. */
class SubscriptionCommonViewModel : ViewModel() {
    /**
     * A value set here stays in the LiveData, so an observer that attaches later also receives it.
     */
    private val closeScreen = MutableLiveData<Unit>()
    private val finishScreen = MutableLiveData<Unit>()
    private val halfScreenShown = MutableLiveData<Boolean>()

    /** Set when a purchase went through: the host closes. */
    val closeScreenLiveData: LiveData<Unit> = closeScreen

    /** Set when the offer is left without buying: the host closes. */
    val finishScreenLiveData: LiveData<Unit> = finishScreen

    val halfScreenShownLiveData: LiveData<Boolean> = halfScreenShown

    /** Opens the store's page where a subscription is cancelled. */
    val cancelNavigator = CancelNavigator()

    class CancelNavigator {
        // Opens the store's subscriptions page for this app's own package. startActivity throws if
        // no app handles the link.
        fun open(activity: android.app.Activity) = activity.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.packageName))
        )
    }

    private val loading = MutableLiveData<Boolean>()

    /** Whether the host shows its loading indicator. */
    val loadingLiveData: LiveData<Boolean> = loading

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /** Buys the plan that [action] names; the host closes only when the billing says the user is subscribed. */
    fun setBuyAction(action: String, arguments: Bundle) {
        // A false answer from billing leaves the host open.
        if (StandInBilling.purchase(action)) closeScreen.value = Unit
    }

    /** [shown] false: the accepted offer is gone, so the host closes. */
    fun updateOfferAccepted(shown: Boolean) {
        // True does nothing.
        if (!shown) closeScreen.value = Unit
    }

    /** [shown] false: the dismissed offer is gone, so the host closes. */
    fun updateOfferDismissed(shown: Boolean) {
        // True does nothing; only false signals the host to finish.
        if (!shown) finishScreen.value = Unit
    }

    private val closeButton = MutableLiveData<SubscriptionCloseButton>()

    /** The offer's close button, which the host shows. */
    val closeButtonLiveData: LiveData<SubscriptionCloseButton> = closeButton

    fun setCloseButton(button: SubscriptionCloseButton) {
        closeButton.value = button
    }

    fun onActionUrlClick(url: String) {
        // An empty url is ignored; any other goes to the host through deepLinkLiveData.
        if (url.isNotEmpty()) openDeepLink(url)
    }

    fun setHalfScreenShown(shown: Boolean) {
        halfScreenShown.value = shown
    }

    private val screenVisible = MutableLiveData<Boolean>()

    /** Whether a screen over the subscription screens is shown: the host hides it on false. */
    val screenVisibleLiveData: LiveData<Boolean> = screenVisible

    fun setScreenVisible(visible: Boolean) {
        screenVisible.value = visible
    }

    private val deepLink = MutableLiveData<String>()

    /** A link that a page opens: the host opens it. */
    val deepLinkLiveData: LiveData<String> = deepLink

    fun openDeepLink(link: String) {
        deepLink.value = link
    }

    /**
     * The same as setLoading.
     */
    fun showProgress(show: Boolean) = setLoading(show)

    private val singleWarmUpPage = MutableLiveData<Boolean>()

    /** Whether the warm-up has a single page. */
    val singleWarmUpPageLiveData: LiveData<Boolean> = singleWarmUpPage

    fun setSingleWarmUpPage(single: Boolean) {
        singleWarmUpPage.value = single
    }

    private val warmUpInProgress = MutableLiveData<Boolean>()

    /** False once the warm-up has run to its end. */
    val warmUpInProgressLiveData: LiveData<Boolean> = warmUpInProgress

    fun setWarmUpInProgress(inProgress: Boolean) {
        warmUpInProgress.value = inProgress
    }
}
