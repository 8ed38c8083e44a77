/*
 * Feeds the fetched tiers for a touch point into the view model.
 */
package com.renlenex.subscription.goldie

import garteto.goldie.GoldieOfferViewModel

suspend fun GoldieOfferViewModel.collectTiers(touchPoint: String) {
    tiersSource.fetch(touchPoint).collect(FetchTiersDataCollector(this))
}
