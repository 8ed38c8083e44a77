package garteto.feedrefresh

/** What a feed does on a pull to refresh beside loading again. */
fun interface RefreshHandler {
    /**
     * Runs on each pull, besides the feed's own reload; it returns nothing.
     */
    fun onPullToRefresh()
}
