package com.renlenex.social.gallery.largeview

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The large view of a gallery image ([imageId]); it tracks what the user does on it. */
class LargeViewController(private val imageId: String) {
    /**
     * Every event carries this view's image id, so actions can be grouped by image.
     */
    fun trackAction(action: String, type: String) = AnalyticUtils.getInstance().track(
        AnalyticsEvent("large_view_action", mapOf("action" to action, "type" to type, "image_id" to imageId))
    )
}
