/*
 * The two events take different routes. An opening goes to PopupAnalytics, while an action is
 * built here as a popup_action AnalyticsEvent and tracked through AnalyticUtils' shared instance.
 */
package garteto.projects

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.analytics.PopupAnalytics
import garteto.events.AnalyticsEvent

/** The projects' popup events: a popup shown, and an action taken in it. */
class SharingDependency(private val popupAnalytics: PopupAnalytics) {
    fun trackPopupOpen(location: String, source: String, sourceSid: String, origin: String) =
        popupAnalytics.trackPopupShown(location, source, sourceSid, origin)

    /**
     * Each argument becomes one param under a snake_case key, and is_premium stays a Boolean.
     */
    fun trackPopupAction(action: String, location: String, source: String, sourceSid: String, isPremium: Boolean) =
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("popup_action", mapOf("action" to action, "location" to location, "source" to source, "source_sid" to sourceSid, "is_premium" to isPremium))
        )
}
