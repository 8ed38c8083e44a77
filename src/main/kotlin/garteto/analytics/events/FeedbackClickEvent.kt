package garteto.analytics.events

import garteto.events.AnalyticsEvent

/** A tap on "Send feedback". */
class FeedbackClickEvent(name: String) : AnalyticsEvent(name)
