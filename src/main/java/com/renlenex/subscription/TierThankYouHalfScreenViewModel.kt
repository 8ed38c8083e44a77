/*
 * Loads the tier close state from the repository into LiveData, and streams half-screen data from
 * the reminder use case into a shared flow; each runs in a coroutine started by
 * launchWithExceptionHandler.
 */
package com.renlenex.subscription

import androidx.lifecycle.MutableLiveData
import com.renlenex.base.PABaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import garteto.dispatchers.CoroutineDispatchers
import garteto.model.TierCloseState
import garteto.subscriptionrepo.SubscriptionRepo
import garteto.usecases.SubscriptionReminderHalfScreenUseCase
import garteto.usecases.TierHalfScreenData

class TierThankYouHalfScreenViewModel(
        dispatchers: CoroutineDispatchers,
        private val subscriptionRepo: SubscriptionRepo,
        private val subscriptionReminderHalfScreenUseCase: SubscriptionReminderHalfScreenUseCase
) : PABaseViewModel(dispatchers) {

    /**
     * No replay or buffer: emit suspends until current subscribers receive each value, and values
     * emitted with no subscriber are lost.
     */
    val mutableDataFlow = MutableSharedFlow<TierHalfScreenData>()
    val dataFlow = mutableDataFlow.asSharedFlow()

    val tierData = MutableLiveData<TierCloseState>()

    // Same live data, exposed for observers
    val tierLiveData = tierData

    fun checkIfShouldCloseTheScreen() {
        launchWithExceptionHandler {
            tierData.value = subscriptionRepo.getTierCloseState()
        }
    }

    fun fetchTierHalfScreenData(touchPoint: String) {
        launchWithExceptionHandler {
            // Each item passes through the collector into mutableDataFlow until the use case's
            // flow completes.
            subscriptionReminderHalfScreenUseCase.getHalfScreenData(touchPoint).collect(
                    TierHalfScreenCollector(this@TierThankYouHalfScreenViewModel)
            )
        }
    }

}
