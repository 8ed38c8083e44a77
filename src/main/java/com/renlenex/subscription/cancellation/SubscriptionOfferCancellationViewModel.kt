/*
 * Loads the cancellation screen's model for a touch point and republishes each version the use
 * case emits through the injected state flow. fetchCancellationScreenData launches
 * FetchCancellationScreenData in viewModelScope. That class reads the user's offer data once,
 * collects the use case's flow with it, and emits a copy of each model whose offer has passed
 * through modifyBuyButtonText. screenState skips nulls, so observers see nothing until the first
 * model arrives.
 */
package com.renlenex.subscription.cancellation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import garteto.subscription.CancellationOffer
import garteto.subscription.CancellationScreenData
import garteto.subscription.CancellationScreenDataUseCase
import garteto.user.UserSubscription

/**
 * Loads the cancellation screen data and publishes it with the buy button text modified.
 */
class SubscriptionOfferCancellationViewModel(
    private val cancellationScreenDataUseCase: CancellationScreenDataUseCase,
    private val userSubscription: UserSubscription,
    private val screenData: MutableStateFlow<CancellationScreenData?>
) : ViewModel() {

    /** The screen's data once it is loaded. */
    val screenState = screenData.filterNotNull()

    fun fetchCancellationScreenData(touchPoint: String, screenWithoutPackageBoxes: Boolean) {
        // The coroutine is tied to viewModelScope, so collection stops when the view model is
        // cleared; each call starts its own collection.
        viewModelScope.launch { FetchCancellationScreenData(this@SubscriptionOfferCancellationViewModel, touchPoint, screenWithoutPackageBoxes)(this) }
    }

    class FetchCancellationScreenData(
        private val manager: SubscriptionOfferCancellationViewModel,
        private val touchPoint: String,
        private val screenWithoutPackageBoxes: Boolean
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            val offerData = manager.userSubscription.getOfferData()
            // A null offer stays null; only a present offer goes through modifyBuyButtonText,
            // which hands it back unchanged.
            manager.cancellationScreenDataUseCase.getScreenData(touchPoint, screenWithoutPackageBoxes, offerData)
                .collect { subsCancellationModel ->
                    manager.screenData.emit(
                        subsCancellationModel.copy(
                            offer = subsCancellationModel.offer?.let { manager.modifyBuyButtonText(it) }
                        )
                    )
                }
        }
    }

    private suspend fun modifyBuyButtonText(offer: CancellationOffer): CancellationOffer = offer
}
