package garteto.tagsearch

import garteto.searchstate.SearchState

/** Hands tags to [screen], which searches them. */
class TagSearchCallback(val screen: Screen) {

    /** A screen that searches its loader's query. */
    interface Screen {
        /**
         * The loader's state holds the query that refreshSearch() runs.
         */
        val searchLoader: Loader

        /** Runs the search for the loader's query again. */
        fun refreshSearch()
    }

    /** Holds the search state that a screen loads from. */
    interface Loader {
        val state: SearchState
    }
}
