/*
 * Sends the storage-full dialog's analytics event through the shared analytics instance, with the
 * session id, origin and source sid as its parameters.
 */
package garteto.driveanalytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The cloud drive's analytics events. */
class SharingDependency {
    fun trackStorageFullDialog(name: String, sessionId: String, origin: String, sourceSid: String) =
        AnalyticUtils.getInstance().track(AnalyticsEvent(name, mapOf("session_id" to sessionId, "origin" to origin, "source_sid" to sourceSid)))
}
