package com.wrapper

import android.app.Activity
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity
import garteto.billing.StandInBilling
import garteto.subscription.SubscriptionScreenParams

/** Told when the paywall is done: whether the user is subscribed now. */
fun interface SubscriptionFullScreenOpenerCallbacks {
    fun onResult(isSubscribed: Boolean)
}

/** Opens the full-screen paywall and tells [SubscriptionFullScreenOpenerCallbacks] what billing answers. */
class SubscriptionFullScreenNavigatorImpl {
    fun open(activity: Activity, params: SubscriptionScreenParams, callbacks: SubscriptionFullScreenOpenerCallbacks) {
        SubscriptionOfferHalfScreenActivity.Launcher.start(activity, TransformableScreenParams(params.subscriptionAnalyticsParam, ""))
        if (params.isReturnNoActiveSubOrProceed) callbacks.onResult(StandInBilling.isSubscribed())
    }
}
