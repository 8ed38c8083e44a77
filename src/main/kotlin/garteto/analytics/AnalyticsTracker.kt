package garteto.analytics

/** The tracker of a screen's analytics. */
class AnalyticsTracker
