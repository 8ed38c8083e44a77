package garteto.subscription

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity
import garteto.billing.StandInBilling

/**
 * Opens the subscription offer for a touch point and reports to [callback] whether the user is subscribed when
 * it closes, as the billing answers; a subscriber hears it at once.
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
        // A subscriber gets true at once and no offer opens.
        if (StandInBilling.isSubscribed()) return callback(true)
        var launcher: ActivityResultLauncher<Intent>? = null
        // Registered on the registry, not a lifecycle, so it must be unregistered by hand.
        launcher = (activity as ComponentActivity).activityResultRegistry.register("subscription.offer", ActivityResultContracts.StartActivityForResult()) {
            // The launcher is read inside its own callback, hence the nullable var.
            launcher?.unregister()
            // The result code is ignored; only billing decides.
            callback(StandInBilling.isSubscribed())
        }
        val params = TransformableScreenParams(SubscriptionAnalyticsParam(source, null, sourceSid, null, touchPoint = touchPoint), "")
        SubscriptionOfferHalfScreenActivity.Launcher.start(activity, params, launcher)
    }

    /** Forgets the subscription state of the offer that was open; billing keeps none here. */
    fun clearState() = Unit
}
