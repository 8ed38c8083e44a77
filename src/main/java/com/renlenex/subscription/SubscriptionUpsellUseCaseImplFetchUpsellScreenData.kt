/*
 * Builds a cold flow that, on each collection, fetches the subscription map, passes it with the
 * touchpoint to the full upsell screen request, and emits only the first value.
 */
package com.renlenex.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import garteto.subscription.UpsellRepo
import garteto.subscription.UpsellScreenData
import garteto.subscriptionrepo.SubscriptionRepo

fun fetchUpsellScreenData(upsellRepo: UpsellRepo, subscriptionRepo: SubscriptionRepo, touchpoint: String): Flow<UpsellScreenData> =
    flow {
        val params = subscriptionRepo.fetchSubscriptionMap()
        emit(upsellRepo.fetchUpsellScreen(touchpoint, params).first())
    }
