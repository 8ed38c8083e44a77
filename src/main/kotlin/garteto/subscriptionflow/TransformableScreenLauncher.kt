package garteto.subscriptionflow

import android.app.Activity
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.fragmentcallbacks.FragmentCallback

/** Opens the transformable offer screen; [callback] gets whether the user is subscribed. */
object TransformableScreenLauncher {
    /**
     * Hands the launch result to the callback unchanged; the activity is passed on as it is.
     */
    @JvmStatic
    fun open(activity: Activity?, params: TransformableScreenParams, callback: FragmentCallback) =
        SubscriptionFlowLauncher.launch(activity, params) { callback.invoke(it) }
}
