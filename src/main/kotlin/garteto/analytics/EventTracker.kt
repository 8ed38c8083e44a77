/*
 * Both public methods hand the same private sender an ad event name, the ad's id and a touch point
 * that may be null; the sender wraps them in one event for the shared analytics tracker.
 */
package garteto.analytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Sends the ads' analytics events. */
class EventTracker {
    fun sendAdsNativeImpressionEvent(adSid: String, touchPoint: String?) =
        send("ads_native_impression", adSid, touchPoint)

    fun sendAdsNativeClickEvent(adSid: String, touchPoint: String?) =
        send("ads_native_click", adSid, touchPoint)

    private fun send(name: String, adSid: String, touchPoint: String?) {
        AnalyticUtils.getInstance().track(AnalyticsEvent(name, mapOf("ad_sid" to adSid, "touch_point" to touchPoint)))
    }
}
