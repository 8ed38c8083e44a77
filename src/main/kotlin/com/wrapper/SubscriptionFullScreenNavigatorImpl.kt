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
import garteto.videofx.SubscriptionDoneCallback

/** Opens the full-screen subscription offer; once it closes, [SubscriptionDoneCallback] hears whether the user is subscribed. */
class SubscriptionFullScreenNavigatorImpl {
    fun open(activity: Activity, params: SubscriptionScreenParams, done: SubscriptionDoneCallback) {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = (activity as ComponentActivity).activityResultRegistry.register("subscription.fullscreen", ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            done.onDone(StandInBilling.isSubscribed())
        }
        launcher.launch(Intent(activity, SubscriptionFullScreenVideoActivity::class.java)
            .putExtra("extra.subscription.transformable.params", TransformableScreenParams(params.analyticsParam, "")))
    }
}
