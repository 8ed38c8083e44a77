package garteto.zoomactions

import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.zoom.ZoomAnimation

/** What happens when a zoom into a list item closes, picked by [kind]. */
class ZoomCallbackDispatcher(private val kind: Int, private val target: Any?, private val item: Any?) : ZoomAnimation.Callback {
    override fun onZoomCancelled() {
        when (kind) {
            // a feed row: drawn again, with the item's state as the zoom left it
            12 -> (target as RecyclerView.ViewHolder).run {
                // A holder that is no longer bound reports NO_POSITION and is skipped. Other kinds
                // do nothing.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) bindingAdapter?.notifyItemChanged(absoluteAdapterPosition)
            }
        }
    }
}
