/*
 * Builds the analytics events that the frames tool sends.
 */
package com.renlenex.studio.editor.tool.frame

import garteto.events.AnalyticsEvent

/** The frames tool's events. */
class FrameEventFactory {
    companion object {
        /**
         * Null ids stay in the map as null values rather than being dropped.
         */
        fun categorySelected(category: String?, defaultPackageId: String?, shopPackageId: String?, sourceSid: String?) = AnalyticsEvent(
            "frame_category_selected",
            mapOf("category" to category, "default_package_id" to defaultPackageId, "shop_package_id" to shopPackageId, "source_sid" to sourceSid),
        )
    }
}
