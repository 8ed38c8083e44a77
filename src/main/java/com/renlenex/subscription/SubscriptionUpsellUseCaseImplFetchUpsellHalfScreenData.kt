/*
 * Builds a cold flow that, on each collection, fetches the subscription map, requests the
 * half-screen upsell with it, and emits only the first value.
 */
package com.renlenex.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import garteto.subscription.UpsellHalfScreenData
import garteto.subscription.UpsellRepo
import garteto.subscriptionrepo.SubscriptionRepo

fun fetchUpsellHalfScreenData(upsellRepo: UpsellRepo, subscriptionRepo: SubscriptionRepo): Flow<UpsellHalfScreenData> =
    flow {
        val params = subscriptionRepo.fetchSubscriptionMap()
        // first() stops the repo flow after one item and throws if it ends empty.
        emit(upsellRepo.fetchUpsellHalfScreen(params).first())
    }
