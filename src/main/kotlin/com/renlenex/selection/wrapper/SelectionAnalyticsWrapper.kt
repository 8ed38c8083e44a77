/*
 * Passes the selection screens' analytics events straight to the app's shared analytics instance,
 * unchanged.
 */
package com.renlenex.selection.wrapper

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Sends the selection screens' events. */
class SelectionAnalyticsWrapper {
    companion object {
        fun track(event: AnalyticsEvent) = AnalyticUtils.getInstance().track(event)
    }
}
