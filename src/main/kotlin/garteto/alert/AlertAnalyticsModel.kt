package garteto.alert

/** What an alert's analytics tell: the screen it shows on, its tip and the session. */
data class AlertAnalyticsModel(val source: String, val tip: String?, val sessionId: String?)
