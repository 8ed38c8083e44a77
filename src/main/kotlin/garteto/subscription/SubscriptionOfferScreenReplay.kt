package garteto.subscription

import garteto.subscriptiondomain.OfferScreenConfig
import garteto.subscriptionmodel.OfferScreen

/** The replay offer of a touch point, for a signed-in user or, with [isAnonymousOffer], for one who is not. */
interface SubscriptionOfferScreenReplayRepo {
    /**
     * isAnonymousOffer is nullable, so callers may leave it unset.
     */
    suspend fun getOfferScreenReplay(touchPoint: String, config: OfferScreenConfig, isAnonymousOffer: Boolean?): OfferScreen?
}

/**
 * Same lookup as the repo, without a config from the caller.
 */
interface SubscriptionOfferScreenReplayUseCase {
    suspend fun getOfferScreenReplay(touchPoint: String, isAnonymousOffer: Boolean?): OfferScreen?
}
