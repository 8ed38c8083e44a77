package garteto.searchoptions

/** What search results are narrowed to, by its key. */
data class SearchFilter(val key: String)

/** The order of search results, by its key. */
data class SearchSort(val key: String)
