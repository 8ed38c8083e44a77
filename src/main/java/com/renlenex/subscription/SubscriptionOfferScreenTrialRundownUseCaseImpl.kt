/*
 * Fetches the trial rundown for a touch point, reading the current offer screen config from
 * SubscriptionRepo on each call and passing both to the rundown repo.
 */
package com.renlenex.subscription

import garteto.subscriptionrepo.SubscriptionRepo
import garteto.subscription.SubscriptionOfferScreenTrialRundownRepo
import garteto.subscription.SubscriptionOfferScreenTrialRundownUseCase

class SubscriptionOfferScreenTrialRundownUseCaseImpl(
    private val offerScreenTrialRundownRepo: SubscriptionOfferScreenTrialRundownRepo,
    private val subscriptionRepo: SubscriptionRepo,
) : SubscriptionOfferScreenTrialRundownUseCase {
    override suspend fun getOfferScreenTrialRundown(touchPoint: String) =
        offerScreenTrialRundownRepo.getOfferScreenTrialRundown(touchPoint, subscriptionRepo.getOfferScreenConfig())
}
