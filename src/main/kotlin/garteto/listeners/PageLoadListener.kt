package garteto.listeners

import garteto.loading.PageLoad

/** Told when a page has loaded, and asked to load more when the list is scrolled to its end. */
interface PageLoadListener {
    /**
     * Gets SUCCESS or ERROR for each page that ends loading.
     */
    fun onPageLoadResult(result: PageLoad.Result)
    fun onLoadMore()
}
