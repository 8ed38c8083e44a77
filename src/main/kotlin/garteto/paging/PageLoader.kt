package garteto.paging

/** Loads a list page by page: [refresh] from the first page, [loadMore] the next one. */
interface PageLoader {
    /**
     * Starts over from the first page, whereas loadMore adds the next page.
     */
    fun refresh()
    fun loadMore()
}
