package com.wrapper

import com.renlenex.logger.PALog
import garteto.analytics.firebaseAnalytics
import garteto.tasks.suspendTask

object FirebaseAnalyticsWrapper {

    /**
     * Never throws: a null id or any exception gives an empty string, and failures are logged.
     */
    suspend fun getAnalyticsInstanceId(): String {
        return try {
            firebaseAnalytics().getAppInstanceId().suspendTask() ?: ""
        } catch (e: Exception) {
            PALog.e(TAG, e.message, e)
            ""
        }
    }

    private const val TAG = "FirebaseAnalyticsWrapper"

}
