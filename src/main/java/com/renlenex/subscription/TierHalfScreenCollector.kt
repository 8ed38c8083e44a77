/*
 * Forwards every collected value into the view model's shared flow; the cast throws if a value is
 * not TierHalfScreenData.
 */
package com.renlenex.subscription

import kotlinx.coroutines.flow.FlowCollector
import garteto.usecases.TierHalfScreenData

class TierHalfScreenCollector<T> (
    private val model: TierThankYouHalfScreenViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        model.mutableDataFlow.emit(value as TierHalfScreenData)
    }

}
