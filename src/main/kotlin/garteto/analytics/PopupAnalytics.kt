/*
 * Each public method sends one event through AnalyticUtils, and the methods differ only in the
 * event name. send builds the parameter map, so all four events share the location, source,
 * source_sid and origin keys.
 */
package garteto.analytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Sends the events of a popup's life: shown, confirmed, cancelled, upgrade clicked. */
class PopupAnalytics {
    fun trackPopupShown(location: String, source: String, sourceSid: String, origin: String) =
        send("popup_open", location, source, sourceSid, origin)

    fun trackPopupConfirmed(location: String, source: String, sourceSid: String, origin: String) =
        send("popup_confirm", location, source, sourceSid, origin)

    fun trackPopupCancelled(location: String, source: String, sourceSid: String, origin: String) =
        send("popup_cancel", location, source, sourceSid, origin)

    fun trackUpgradeClicked(location: String, source: String, sourceSid: String, origin: String) =
        send("popup_upgrade_click", location, source, sourceSid, origin)

    /**
     * All four values are non-null Strings, so each parameter always has a value; adding another
     * popup event needs only a new name passed here.
     */
    private fun send(name: String, location: String, source: String, sourceSid: String, origin: String) {
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(name, mapOf("location" to location, "source" to source, "source_sid" to sourceSid, "origin" to origin))
        )
    }
}
