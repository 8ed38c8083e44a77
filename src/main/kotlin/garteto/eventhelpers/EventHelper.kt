package garteto.eventhelpers

import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent

object EventHelper {
    /** Sets [param] of [event] to [value] and tracks [tracked] (the same event, as the callers pass it). */
    @JvmStatic
    fun addParamAndTrack(param: EventParam, event: AnalyticsEvent, value: String?, analyticUtils: AnalyticUtils, tracked: AnalyticsEvent) {
        // addParam takes the value first and the key second.
        event.addParam(value, param.value)
        // Tracks tracked, not event; the param is sent only when both are the same event.
        analyticUtils.track(tracked)
    }
}
