package garteto.permissionanalytics

import garteto.events.AnalyticsEvent

/** The events of the permission screens. */
object PermissionEvents {
    /** An [action] on a permission view, with the view's [data]. */
    @JvmStatic
    fun actionEvent(data: Map<String, Any?>, action: String) = AnalyticsEvent("permission_action", data + ("action" to action))
}
