package garteto.toast

/** What a shown toast reports to analytics: its action, the page it shows on and the track key. */
data class ToastAnalyticsModel(val action: String, val currentPage: String, val trackKey: String)
