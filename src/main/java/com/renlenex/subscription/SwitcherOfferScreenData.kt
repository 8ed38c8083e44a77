/*
 * Reads abFolder and featureAbId from repo, builds one offer entity for the touchpoint, then emits
 * it to the collector.
 */
package com.renlenex.subscription

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SubscriptionOfferSwitcherUseCaseImpl.switcherOfferScreenData(
    touchpoint: String,
    emitter: FlowCollector<SubscriptionOfferSwitcherEntity>,
) {
    val abFolder = repo.fetchAbFolder()
    // Requested, but not passed on to the screen data
    val abId = repo.fetchAbId()
    val featureAbId = repo.fetchFeatureAbId()
    // Every repo call above has returned before build runs, so each call of this function emits
    // exactly one entity.
    val entity = offerScreenDataBuilder.build(touchpoint, abFolder, featureAbId)
    emitter.emit(entity)
}
