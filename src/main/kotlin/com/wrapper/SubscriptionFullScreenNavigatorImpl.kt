package com.wrapper

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.renlenex.subscription.SubscriptionFullScreenVideoActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.billing.StandInBilling
import garteto.subscription.SubscriptionScreenParams

/** Told when the paywall is done: whether the user is subscribed now. */
fun interface SubscriptionFullScreenOpenerCallbacks {
    fun onResult(isSubscribed: Boolean)
}

/**
 * Opens the full-screen subscription offer; once it closes, [SubscriptionFullScreenOpenerCallbacks] hears what billing
 * answers, when the params ask for it.
 */
class SubscriptionFullScreenNavigatorImpl {
    fun open(activity: Activity, params: SubscriptionScreenParams, callbacks: SubscriptionFullScreenOpenerCallbacks?) {
        // Declared before register so that the result callback, which captures this variable, can
        // unregister it.
        var launcher: ActivityResultLauncher<Intent>? = null
        // The cast throws unless [activity] is a ComponentActivity. Registering through the
        // registry directly does not tie the launcher to a lifecycle.
        launcher = (activity as ComponentActivity).activityResultRegistry.register("subscription.fullscreen", ActivityResultContracts.StartActivityForResult()) {
            // Unregistered on the first result, so each open leaves no registration behind.
            launcher?.unregister()
            // The answer comes from billing after the screen closes, not from the result code.
            // Callbacks hear nothing unless the params ask for it.
            if (params.isReturnNoActiveSubOrProceed) callbacks?.onResult(StandInBilling.isSubscribed())
        }
        launcher.launch(Intent(activity, SubscriptionFullScreenVideoActivity::class.java)
            .putExtra("extra.subscription.transformable.params", TransformableScreenParams(params.subscriptionAnalyticsParam, "")))
    }

    /** The posting-done screen's way in: [open], with no one waiting for the result. */
    fun navigate(activity: Activity, params: SubscriptionScreenParams, callbacks: SubscriptionFullScreenOpenerCallbacks?) = open(activity, params, callbacks)
}
