package garteto.subscription

import garteto.subscriptiondomain.OfferSquareBanner
import garteto.subscriptiondomain.SquareBannerRepo
import garteto.subscriptionrepo.SubscriptionRepo

/** The remove-ads offer as it stands: the offer of the touch point, or none. */
data class OfferState2(val offer: OfferSquareBanner?)

/** The remove-ads offer of a touch point: the settings' remove-ads offer of that touch point, else the default one. */
class OfferRemoveAdsUseCase(private val repo: SquareBannerRepo, private val subscriptionRepo: SubscriptionRepo) {
    /**
     * The offer screen config is fetched again on every call and handed to the repo with the touch
     * point.
     */
    suspend operator fun invoke(touchPoint: String) =
        OfferState2(repo.getOfferSquareBanner(touchPoint, subscriptionRepo.getOfferScreenConfig()))
}
