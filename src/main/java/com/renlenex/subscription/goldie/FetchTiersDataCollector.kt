/*
 * Writes each tier result that the flow emits into the view model's LiveData, replacing the
 * previous one.
 */
package com.renlenex.subscription.goldie

import kotlinx.coroutines.flow.FlowCollector
import garteto.goldie.GoldieOfferViewModel
import garteto.subscription.FetchedTiers

class FetchTiersDataCollector(
    private val viewModel: GoldieOfferViewModel
) : FlowCollector<FetchedTiers> {
    override suspend fun emit(value: FetchedTiers) {
        viewModel.tiersLiveData.value = value
    }

}
