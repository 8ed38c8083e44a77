package garteto.searchstate

/** The query of a search screen. */
class SearchState {
    /**
     * The empty string, never null, means there is no query.
     */
    var query = ""

    /** Back to no query. */
    fun reset() {
        query = ""
    }
}
