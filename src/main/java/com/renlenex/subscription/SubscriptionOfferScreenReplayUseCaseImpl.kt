/*
 * Builds an offer screen replay by combining a touch point with the current offer screen config.
 */
package com.renlenex.subscription

import garteto.subscriptionrepo.SubscriptionRepo
import garteto.subscription.SubscriptionOfferScreenReplayRepo
import garteto.subscription.SubscriptionOfferScreenReplayUseCase

internal class SubscriptionOfferScreenReplayUseCaseImpl(
    private val offerScreenReplayRepo: SubscriptionOfferScreenReplayRepo,
    private val subscriptionRepo: SubscriptionRepo,
) : SubscriptionOfferScreenReplayUseCase {
    /**
     * Fetches the config from SubscriptionRepo on every call and forwards isAnonymousOffer
     * unchanged, null included.
     */
    override suspend fun getOfferScreenReplay(touchPoint: String, isAnonymousOffer: Boolean?) =
        offerScreenReplayRepo.getOfferScreenReplay(
            touchPoint,
            subscriptionRepo.getOfferScreenConfig(),
            isAnonymousOffer,
        )
}
