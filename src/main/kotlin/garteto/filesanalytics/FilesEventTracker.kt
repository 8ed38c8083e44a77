/*
 * Sends files_click analytics events through the shared AnalyticUtils instance.
 */
package garteto.filesanalytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The files screens' click events. */
class FilesEventTracker {
    companion object {
        /**
         * The tab pair is always kept, even with a null value, while item_id and item_type are
         * left out when null.
         */
        fun trackClick(source: String, action: String, origin: String, tab: String?, sid: String, itemId: String?, itemType: String?) =
            AnalyticUtils.getInstance().track(AnalyticsEvent("files_click", listOfNotNull("source" to source, "action" to action,
                "origin" to origin, "tab" to tab, "sid" to sid, itemId?.let { "item_id" to it }, itemType?.let { "item_type" to it }).toMap()))
    }
}
