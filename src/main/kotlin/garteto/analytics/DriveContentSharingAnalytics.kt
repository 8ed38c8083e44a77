/*
 * Holds the screen's last ScreenInfo and stamps it on each "drive_content_action" event sent
 * through AnalyticUtils.
 */
package garteto.analytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The analytics of an item's preview: the screen that is open, and each action taken on it. */
class DriveContentSharingAnalytics {
    data class ScreenInfo(
        val scope: String,
        val type: String,
        val inCollaboration: Boolean,
        val inMyFolder: Boolean?,
        val source: String,
        val variantAd: String,
    )

    /**
     * This changes only through updateScreenInfo, so trackAction falls back to the last info
     * given.
     */
    var screenInfo: ScreenInfo? = null
        private set

    fun updateScreenInfo(info: ScreenInfo) {
        screenInfo = info
    }

    fun trackAction(actionName: String, info: ScreenInfo?) {
        // An info passed in wins over the stored one; with neither set, the action is sent with
        // null screen fields.
        val screen = info ?: screenInfo
        AnalyticUtils.getInstance().track(AnalyticsEvent("drive_content_action", mapOf(
            "action" to actionName, "scope" to screen?.scope, "type" to screen?.type, "in_collaboration" to screen?.inCollaboration,
            "source" to screen?.source, "variant_ad" to screen?.variantAd,
        )))
    }
}
