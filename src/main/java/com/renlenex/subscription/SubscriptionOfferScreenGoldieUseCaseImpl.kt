/*
 * Implements GoldieUseCase as a cold flow: each collection calls goldieRepo.fetchGoldieData once
 * for the touch point and emits that single result, null included.
 */
package com.renlenex.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import garteto.subscriptionrepo.SubscriptionRepo
import garteto.subscription.GoldieRepo
import garteto.subscription.GoldieUseCase

class SubscriptionOfferScreenGoldieUseCaseImpl(private val goldieRepo: GoldieRepo,  private val subscriptionRepo: SubscriptionRepo) : GoldieUseCase {
    override fun fetchGoldieData(touchPoint: String): Flow<Goldie?> {
        return flow {
            emit(goldieRepo.fetchGoldieData(touchPoint))
        }
    }
}
