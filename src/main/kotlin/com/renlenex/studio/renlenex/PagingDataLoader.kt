package com.renlenex.studio.renlenex

import com.renlenex.studio.adapter.RecyclerViewAdapter
import garteto.listeners.PageLoadListener
import garteto.loading.PageLoad

/** Loads [request]'s pages into [adapter], one at a time, and tells the fragment and the [pageLoadListener]. */
class PagingDataLoader<T>(private val request: PageRequest<T>, private val adapter: RecyclerViewAdapter<T, *>) {
    @JvmField var pageLoadListener: PageLoadListener? = null
    internal var onLoaded: ((Int) -> Unit)? = null
    var pageNum = 0
        private set
    var isLoading = false
        private set

    fun loadPage() {
        if (isLoading) return
        isLoading = true
        request.load { page ->
            isLoading = false
            if (page != null) adapter.addItems(page)
            pageLoadListener?.onPageLoadResult(if (page != null) PageLoad.Result.SUCCESS else PageLoad.Result.ERROR)
            onLoaded?.invoke(pageNum++)
        }
    }
}
