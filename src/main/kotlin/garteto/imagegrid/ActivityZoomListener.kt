package garteto.imagegrid

import com.renlenex.studio.zoom.ZoomAnimation

/** When a zoom opened from a screen's grid ends, its row is drawn again. */
class ActivityZoomListener(val adapter: ImageItemsAdapter, val position: Int) : ZoomAnimation.Callback {
    /**
     * Only a cancelled zoom redraws, and it redraws the row at the stored position.
     */
    override fun onZoomCancelled() = adapter.notifyItemChanged(position)
}
