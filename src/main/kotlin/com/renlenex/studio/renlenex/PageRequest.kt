package com.renlenex.studio.renlenex

/** A request for one page of items, with the parameters that it holds. */
interface PageRequest<T> {
    /** Loads the page off the main thread and hands the items (null on failure) back on it. */
    fun load(callback: (List<T>?) -> Unit)

    /** The size of the next page, for requests that page by size; others ignore it. */
    fun setPageLimit(limit: Int) = Unit
}
