package garteto.collection

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A collection's list screen: its pull-to-refresh, if it has one. */
interface CollectionItemsContract {
    /**
     * Null on screens without pull-to-refresh; callers must check before use.
     */
    val swipeRefreshLayout: SwipeRefreshLayout?
}
