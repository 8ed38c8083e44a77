package garteto.imagegrid

import com.renlenex.studio.zoom.ZoomAnimation

/** When a zoom opened from a grid outside a screen of the app ends, its row is drawn again. */
class ViewZoomListener(val adapter: ImageItemsAdapter, val position: Int) : ZoomAnimation.Callback {
    /**
     * Only a cancelled zoom redraws the row at the stored position.
     */
    override fun onZoomCancelled() = adapter.notifyItemChanged(position)
}
