package garteto.feed

import androidx.recyclerview.widget.RecyclerView

/** The feed's items. */
abstract class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<Any?>()

    override fun getItemCount() = items.size

    /** Shows [list] in place of the items. */
    fun submitItems(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
