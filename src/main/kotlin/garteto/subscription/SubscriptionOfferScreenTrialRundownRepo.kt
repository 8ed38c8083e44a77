package garteto.subscription

import garteto.subscriptiondomain.OfferScreenConfig
import garteto.trialrundown.TrialRundownEntity

/** The trial rundown that the settings give for a touch point, its buttons checked for a second free trial. */
interface SubscriptionOfferScreenTrialRundownRepo {
    suspend fun getOfferScreenTrialRundown(touchPoint: String, offerScreenConfig: OfferScreenConfig): TrialRundownEntity?
}

/**
 * Takes only the touch point; no config comes from the caller.
 */
interface SubscriptionOfferScreenTrialRundownUseCase {
    suspend fun getOfferScreenTrialRundown(touchPoint: String): TrialRundownEntity?
}
