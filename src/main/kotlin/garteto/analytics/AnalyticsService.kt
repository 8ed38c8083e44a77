/*
 * Builds an AnalyticsEvent from a name and params and passes it to AnalyticUtils.
 */
package garteto.analytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Sends the app's analytics events. */
class AnalyticsService {
    fun track(name: String, params: Map<String, Any?>) = AnalyticUtils.getInstance().track(AnalyticsEvent(name, params))
}
