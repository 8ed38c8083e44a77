package garteto.subscription

import android.app.Activity
import garteto.billing.StandInBilling

/**
 * Opens the subscription offer for a touch point and reports to [callback] whether the user is subscribed when
 * it closes. The offer screens are not in this build, so the answer is the billing's.
 */
class SubscriptionManager {
    fun openSubscription(
        activity: Activity,
        touchPoint: String,
        source: String,
        sourceSid: String,
        isFullScreen: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        callback(StandInBilling.isSubscribed())
    }

    /** Forgets the subscription state of the offer that was open; billing keeps none here. */
    fun clearState() = Unit
}
