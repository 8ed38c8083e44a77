package com.renlenex.ads

import com.renlenex.subscription.gold.TransformableScreenParams

/** Closes the offer screen with the subscription's outcome. */
class OfferSubscriptionCallback(
    private val activity: OfferReplaceInterstitialActivity,
    private val params: TransformableScreenParams,
) : (Boolean) -> Unit {
    /**
     * Both outcomes close the screen; only whether the user subscribed is passed on.
     */
    override fun invoke(isSubscribed: Boolean) {
        activity.finishScreen(isSubscribed)
    }
}
