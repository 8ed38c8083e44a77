package garteto.feedhome.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.social.ClickAction

/** A card of the home feed: its item, and the feed screen that its taps go to. */
class FeedViewHolder(itemView: View, val fragment: FeedClickHandler) : RecyclerView.ViewHolder(itemView) {
    fun interface FeedClickHandler {
        fun onClicked(view: View?, position: Int, action: ClickAction, objects: Array<Any?>)
    }

    /**
     * Untyped and null until assigned, so callers must cast it.
     */
    var item: Any? = null
}
