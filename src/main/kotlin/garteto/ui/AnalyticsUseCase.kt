package garteto.ui

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Tracks a view model's analytics events through the app's analytics. */
class AnalyticsUseCase {
    /**
     * Looks the instance up on every call instead of keeping it.
     */
    fun track(event: AnalyticsEvent) = AnalyticUtils.getInstance(this).track(event)
}
