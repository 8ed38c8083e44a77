/*
 * Listens for scrolls on the given list from construction until release, and when scrolling stops
 * it reports the first completely visible position.
 */
package garteto.tracking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Reports the first fully shown row of [recyclerView] each time a scroll settles, until [release]. */
class RecyclerSupport(private val recyclerView: RecyclerView?, private val onSelected: (Int) -> Unit) {
    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            // A list without a LinearLayoutManager reports nothing, and NO_POSITION, which comes
            // when no row is fully shown, is skipped too.
            val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
            if (position != RecyclerView.NO_POSITION) onSelected(position)
        }
    }

    init {
        recyclerView?.addOnScrollListener(listener)
    }

    fun release() {
        recyclerView?.removeOnScrollListener(listener)
    }
}
