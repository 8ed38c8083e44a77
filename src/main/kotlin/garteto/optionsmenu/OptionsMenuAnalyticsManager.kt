/*
 * Sends the option-menu events through the shared AnalyticUtils instance, each as an
 * AnalyticsEvent made of a name and a parameter map.
 */
package garteto.optionsmenu

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Sends the analytics of the files' option menus and the sheets that they open. */
class OptionsMenuAnalyticsManager {
    /**
     * subObjectId may be null, and it then goes into the map as a null value.
     */
    fun trackOptionAction(
        actionName: String,
        trackKey: String,
        currentPage: String,
        objectId: String,
        subObjectId: String?,
        origin: String,
        isLightRoom: Boolean,
    ) = AnalyticUtils.getInstance().track(
        AnalyticsEvent(
            "option_action",
            mapOf(
                "action" to actionName, "track_key" to trackKey, "current_page" to currentPage, "object_id" to objectId,
                "sub_object_id" to subObjectId, "origin" to origin, "is_light_room" to isLightRoom,
            ),
        )
    )

    /**
     * The extra parameters are added after action, so a key "action" in additionalParams replaces
     * the action value.
     */
    fun trackAction(action: String, additionalParams: Map<String, Any?> = emptyMap()) =
        AnalyticUtils.getInstance().track(AnalyticsEvent("share_with_action", mapOf("action" to action) + additionalParams))
}
