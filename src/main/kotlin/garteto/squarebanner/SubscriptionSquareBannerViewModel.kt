package garteto.squarebanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import garteto.billing.StandInBilling
import garteto.subscriptiondomain.OfferSquareBanner
import garteto.subscriptiondomain.SquareBannerRepo
import garteto.subscriptionrepo.SubscriptionRepo
import kotlinx.coroutines.launch

/** Where the square-banner offer stands. */
sealed class SquareBannerState {
    data class Content(val banner: OfferSquareBanner) : SquareBannerState()

    /** No offer for the touch point, a purchase that went through, or the offer closed: the screen goes. */
    object Done : SquareBannerState()
}

/** The square-banner offer of a touch point, and buying one of its plans through billing. */
class SubscriptionSquareBannerViewModel(
    private val repo: SquareBannerRepo,
    private val subscriptionRepo: SubscriptionRepo,
) : ViewModel() {
    private val state = MutableLiveData<SquareBannerState>()
    /**
     * LiveData keeps the last state, so an observer that comes back gets Done again and closes.
     */
    val offerStateLiveData: LiveData<SquareBannerState> = state

    fun getSubscriptionOfferScreen(touchPoint: String) {
        // Each call starts a new load; the last one to finish sets the state.
        viewModelScope.launch {
            // No banner for the touch point ends the screen as Done rather than leaving it empty.
            state.value = repo.getOfferSquareBanner(touchPoint, subscriptionRepo.getOfferScreenConfig())
                ?.let { SquareBannerState.Content(it) } ?: SquareBannerState.Done
        }
    }

    /** The screen stays unless the billing says the user is subscribed. */
    fun purchase(packageId: String) {
        // A purchase that does not go through leaves the state as it was, so the offer stays.
        if (StandInBilling.purchase(packageId)) state.value = SquareBannerState.Done
    }

    fun close() {
        state.value = SquareBannerState.Done
    }
}
