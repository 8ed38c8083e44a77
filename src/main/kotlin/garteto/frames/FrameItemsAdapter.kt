package garteto.frames

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The frames of a category; a tapped frame goes to [itemClickListener] (the frames list's fragment). */
class FrameItemsAdapter(var itemClickListener: Any? = null) {
    /**
     * A plain holder over the frame's view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
