package garteto.collections

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The user's collections; a tapped row's collection goes to its holder's [ViewHolder.listener]. */
class CollectionsAdapter(val items: List<Any?>) {
    fun interface Listener {
        fun onItemClick(item: Any?)
    }

    /**
     * The listener is held per holder, so holders may report taps to different listeners.
     */
    class ViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView)
}
