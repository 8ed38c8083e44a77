package garteto.searchactions

/** What the search screens are asked to do. */
sealed class SearchAction {
    /** Load the keywords again: [force] past the cache, with the query and tab if any, as [requestId]. */
    data class Refresh(val force: Boolean, val query: String?, val tab: String?, val requestId: Int) : SearchAction()
}
