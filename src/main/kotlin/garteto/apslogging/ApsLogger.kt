/*
 * Writes each Amazon ads SDK event to Android's error log under the tag APS, with its severity,
 * type and message.
 */
package garteto.apslogging

import android.util.Log
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType

/** Logs the Amazon ads' events. */
object ApsLogger {
    @JvmStatic
    fun logEvent(severity: APSEventSeverity, type: APSEventType, message: String, e: Throwable?) {
        Log.e("APS", "$severity $type:$message", e)
    }
}
