package garteto.subscriptionLauncher

import android.app.Activity
import android.content.Intent
import com.renlenex.ads.OfferReplaceInterstitialActivity
import com.renlenex.sidmanager.SidManager
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.subscription.SubscriptionManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Opens the subscription offer: for a touch point, or before a premium action (true once the user has full access). */
class SubscriptionUpgradeLauncher(private val subscriptionManager: SubscriptionManager) {
    suspend fun launchUpgrade(activity: Activity?, scope: CoroutineScope, source: String, action: String, savedFrom: String): Boolean {
        // Without an activity, the result is false and no offer opens.
        activity ?: return false
        // Suspends until the offer reports back; a subscriber resumes at once. A second resume
        // would throw, so the callback must fire only once.
        return suspendCoroutine { continuation ->
            subscriptionManager.openSubscription(activity, savedFrom, source, action, true) { continuation.resume(it) }
        }
    }

    /** True once the user has full access: at once for a subscriber, else after the offer that opens from [fragment]. */
    suspend fun ensureSubscribed(fragment: androidx.fragment.app.Fragment): Boolean =
        launchUpgrade(fragment.activity, fragment.lifecycleScope, "my_files", "open_item", "my_files")

    /** The offer for more storage, opened from the nav bar's storage widget (for [projectId], if one is open). */
    suspend fun show(activity: Activity?, scope: CoroutineScope, projectId: String?, sid: kotlinx.coroutines.flow.StateFlow<String>, source: String): Boolean =
        launchUpgrade(activity, scope, source, sid.value, "nav_bar")

    /**
     * The session id is read from SidManager at each call; origin marks where the offer opened.
     */
    fun createScreenParams(source: String, origin: String, touchPoint: String) =
        TransformableScreenParams(SubscriptionAnalyticsParam(source, null, SidManager.sessionId, null, touchPoint = touchPoint), "", origin = origin)

    /**
     * The params travel as the extra "extra.subscription.transformable.params".
     */
    fun launch(activity: Activity, scope: CoroutineScope, params: TransformableScreenParams) {
        activity.startActivity(Intent(activity, OfferReplaceInterstitialActivity::class.java).putExtra("extra.subscription.transformable.params", params))
    }
}
