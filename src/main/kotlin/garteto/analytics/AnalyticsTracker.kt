package garteto.analytics

/** The tracker of a screen's analytics. */
class AnalyticsTracker {
    fun track(event: garteto.events.AnalyticsEvent) = com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance().track(event)
}
