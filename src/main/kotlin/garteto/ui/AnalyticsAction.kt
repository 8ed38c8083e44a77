package garteto.ui

/** A user action of a screen, tracked with its parameters. */
class AnalyticsAction(val name: String, val params: Map<String, Any?>)
