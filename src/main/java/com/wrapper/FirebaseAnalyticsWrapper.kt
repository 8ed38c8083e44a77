/*
 * Awaits the Firebase Analytics app instance ID, giving an empty string when it is null or the
 * call throws, which is logged.
 */
package com.wrapper

import com.renlenex.logger.PALog
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.tasks.await

object FirebaseAnalyticsWrapper {

    suspend fun getAnalyticsInstanceId(): String {
        return try {
            Firebase.analytics.getAppInstanceId().await() ?: ""
        } catch (e: Exception) {
            PALog.e(TAG, e.message, e)
            ""
        }
    }

    private const val TAG = "FirebaseAnalyticsWrapper"

}
