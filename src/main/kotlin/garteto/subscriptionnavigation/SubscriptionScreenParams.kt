package garteto.subscriptionnavigation

import android.app.Activity
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity

/** What the subscription screen is opened with; [fullScreen] for the full-screen offer. */
class SubscriptionScreenParams(val analyticsParam: SubscriptionAnalyticsParam, val fullScreen: Boolean)

/** Opens the subscription offer. */
class SubscriptionNavigator {
    fun navigate(activity: Activity, params: SubscriptionScreenParams, callbacks: Any?) {
        SubscriptionOfferHalfScreenActivity.Launcher.start(activity, TransformableScreenParams(params.analyticsParam, ""))
    }
}
