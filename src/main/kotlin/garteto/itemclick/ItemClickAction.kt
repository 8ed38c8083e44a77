package garteto.itemclick

import com.renlenex.image.ImageItem
import com.renlenex.studio.zoom.ZoomAnimation
import garteto.dashboard.TopsListFragment

/** A zoom's end, by [case]. Case 1: the tops list's row of [item] is drawn again. */
class ItemClickAction(private val case: Int, private val target: Any, private val item: ImageItem) : ZoomAnimation.Callback {
    override fun onZoomCancelled() {
        when (case) {
            // Row positions are the item's index plus one; an item not in the list (index -1)
            // redraws row 0.
            1 -> (target as TopsListFragment).adapter?.let { it.notifyItemChanged(it.items.indexOf(item) + 1) }
        }
    }
}
