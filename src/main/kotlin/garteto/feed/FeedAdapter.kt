/*
 * Holds the feed's rows in a mutable list that subclasses bind, and tells RecyclerView of each
 * change.
 */
package garteto.feed

import androidx.recyclerview.widget.RecyclerView

/** The feed's items. */
abstract class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<Any?>()

    override fun getItemCount() = items.size

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * index must lie in 0..items.size or addAll throws; only the inserted range is notified, so
     * the rows already there keep their views.
     */
    fun addItems(index: Int, list: List<Any?>) {
        items.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    /** Shows [list] in place of the items. */
    fun submitItems(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
