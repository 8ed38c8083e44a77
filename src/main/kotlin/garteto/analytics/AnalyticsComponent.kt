package garteto.analytics

import garteto.events.AnalyticsEvent

/** The analytics SDK as the app sees it: the component that records each tracked event. */
interface AnalyticsComponent {
    fun trackEvent(event: AnalyticsEvent)

    /** Tracks the event that [event] builds. */
    fun submit(event: () -> AnalyticsEvent) = trackEvent(event())
}
