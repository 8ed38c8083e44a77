/*
 * Passes each analytics event to the tracker from AnalyticUtils.getInstance().
 */
package garteto.logging

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

object AnalyticsLogger {
    fun log(event: AnalyticsEvent) = AnalyticUtils.getInstance().track(event)
}
