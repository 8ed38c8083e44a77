/*
 * Exposes unlock data for a touch point as a flow that emits one mapped value.
 */
package com.renlenex.subscription

import kotlinx.coroutines.flow.flow
import garteto.subscriptionrepo.SubscriptionRepo
import garteto.subscription.SubscriptionOfferScreenUnlockRepo
import garteto.subscription.SubscriptionOfferScreenUnlockUseCase

class SubscriptionOfferScreenUnlockUseCaseImpl(
    private val offerScreenUnlockRepo: SubscriptionOfferScreenUnlockRepo,
    private val subscriptionRepo: SubscriptionRepo,
) : SubscriptionOfferScreenUnlockUseCase {

    /**
     * The flow is cold, so the repos are queried on each collection; when getUnlockData returns
     * null, the default unlock data is mapped instead.
     */
    override fun fetchUnlockData(touchPoint: String) = flow {
        emit(
            OfferScreenUnlockMappers.unlockDataMapper.mapIfNotNull(
                offerScreenUnlockRepo.getUnlockData(
                    touchPoint,
                    subscriptionRepo.getOfferScreenConfig(),
                ) ?: offerScreenUnlockRepo.getDefaultUnlockData()
            )
        )
    }
}
