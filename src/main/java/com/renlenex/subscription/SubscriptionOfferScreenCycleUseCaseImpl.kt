/*
 * Implements TiersUseCase as a cold flow: each collection calls tiersRepo.fetchTiersData once for
 * the touch point and emits that single result, null included.
 */
package com.renlenex.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import garteto.subscriptionrepo.SubscriptionRepo
import garteto.subscription.TiersRepo
import garteto.subscription.TiersUseCase

class SubscriptionOfferScreenCycleUseCaseImpl(private val tiersRepo: TiersRepo, private val subscriptionRepo: SubscriptionRepo): TiersUseCase {

    override fun fetchTiersData(touchPoint: String): Flow<Tiers?> {
        return flow {
            emit(tiersRepo.fetchTiersData(touchPoint))
        }
    }
}
