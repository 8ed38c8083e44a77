package garteto.visibility

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Follows which rows of lists are on screen. */
object VisibilityTracker {
    fun interface Callback {
        fun onVisibleViewsChanged(views: ArrayList<RecyclerView>)
    }

    /** The first and last completely visible positions of [view], -1 when none. */
    @JvmStatic
    fun visibleRange(view: RecyclerView): IntArray {
        // Other layout managers get -1, -1, the same as when no row is fully visible.
        val manager = view.layoutManager as? LinearLayoutManager ?: return intArrayOf(-1, -1)
        // Partly visible rows do not count.
        return intArrayOf(manager.findFirstCompletelyVisibleItemPosition(), manager.findLastCompletelyVisibleItemPosition())
    }
}
