package garteto.feedanalytics

/** The feed's analytics parameters. */
object FeedAnalytics {
    data class Params(val tab: String, val trigger: String)

    /**
     * Lowercase object, so callers write FeedAnalytics.params.forRefresh(...).
     */
    object params {
        /** A reload of the feed's [tab], by [trigger] ("manual" for a pull). */
        fun forRefresh(tab: String, trigger: String) = Params(tab, trigger)
    }
}
