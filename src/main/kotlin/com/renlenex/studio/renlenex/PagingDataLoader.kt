package com.renlenex.studio.renlenex

import com.renlenex.studio.adapter.RecyclerViewAdapter
import garteto.listeners.PageLoadListener
import garteto.loading.PageLoad

/** Loads [request]'s pages into [adapter], one at a time, and tells the fragment and the [pageLoadListener]. */
class PagingDataLoader<T>(private val request: PageRequest<T>, private val adapter: RecyclerViewAdapter<T, *>) {
    @JvmField var pageLoadListener: PageLoadListener? = null
    /** Page sizes: the first page's, then each later one's. */
    class Limits(val first: Int, val next: Int)

    @JvmField var limits: Limits? = null
    /** Told of each page: its number and how many items came (null when it failed). */
    internal var onLoaded: ((Int, Int?) -> Unit)? = null
    var pageNum = 0
        private set
    var isLoading = false
        private set

    fun loadPage() {
        // One request at a time: a call made while a page loads is dropped, not queued.
        if (isLoading) return
        isLoading = true
        // Without limits the request keeps its own page size.
        limits?.let { request.setPageLimit(if (pageNum == 0) it.first else it.next) }
        // isLoading is cleared before the listeners run, so they can ask for the next page at
        // once.
        request.load { page ->
            isLoading = false
            if (page != null) adapter.addItems(page)
            pageLoadListener?.onPageLoadResult(if (page != null) PageLoad.Result.SUCCESS else PageLoad.Result.ERROR)
            // The page number counts failed loads too: the first load reports 0, and each load
            // after it adds one.
            onLoaded?.invoke(pageNum++, page?.size)
        }
    }
}
