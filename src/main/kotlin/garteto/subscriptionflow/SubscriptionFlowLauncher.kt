package garteto.subscriptionflow

import android.app.Activity
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity
import garteto.billing.StandInBilling

/** Opens the subscription offer for [params]; [onResult] gets whether the user is subscribed, as billing answers. */
object SubscriptionFlowLauncher {
    fun launch(activity: Activity?, params: TransformableScreenParams, onResult: (Boolean) -> Unit) {
        // With no activity, nothing opens and onResult is never called.
        activity ?: return
        SubscriptionOfferHalfScreenActivity.Launcher.start(activity, params)
        onResult(StandInBilling.isSubscribed())
    }
}
