package garteto.subscriptionoffer

import android.app.Activity
import android.content.Intent
import com.renlenex.ads.OfferReplaceInterstitialActivity
import com.renlenex.sidmanager.SidManager
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.TransformableScreenParams
import kotlinx.coroutines.CoroutineScope

/** Opens the subscription offer screen for a touch point. */
class SubscriptionUpgradeLauncher {
    fun createScreenParams(source: String, origin: String, touchPoint: String) =
        TransformableScreenParams(SubscriptionAnalyticsParam(source, null, SidManager.sessionId, null, touchPoint = touchPoint), "", origin = origin)

    fun launch(activity: Activity, scope: CoroutineScope, params: TransformableScreenParams) {
        activity.startActivity(Intent(activity, OfferReplaceInterstitialActivity::class.java).putExtra("extra.subscription.transformable.params", params))
    }
}
