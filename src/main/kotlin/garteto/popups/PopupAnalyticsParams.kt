package garteto.popups

/** Where a popup was opened from, for its analytics events. */
data class PopupAnalyticsParams(val source: String, val sourceSid: String, val origin: String)
