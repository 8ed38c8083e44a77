package garteto.subscriptionLauncher

import android.app.Activity
import garteto.subscription.SubscriptionManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Opens the subscription offer before a premium action; true once the user has full access. */
class SubscriptionUpgradeLauncher(private val subscriptionManager: SubscriptionManager) {
    suspend fun launchUpgrade(activity: Activity?, scope: CoroutineScope, source: String, action: String, savedFrom: String): Boolean {
        activity ?: return false
        return suspendCoroutine { continuation ->
            subscriptionManager.openSubscription(activity, savedFrom, source, action, true) { continuation.resume(it) }
        }
    }
}
