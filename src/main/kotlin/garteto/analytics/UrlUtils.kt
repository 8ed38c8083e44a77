package garteto.analytics

import garteto.events.AnalyticsEvent

/**
 * addParam takes the value first, then the key; source may be null.
 */
object UrlUtils {
    /** The event of an [action] on the permission view shown for [source]. */
    @JvmStatic
    fun buildEvent(source: String?, action: String) =
        AnalyticsEvent("permission_view_action").addParam(source, "source").addParam(action, "action")
}
