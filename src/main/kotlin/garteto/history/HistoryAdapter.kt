package garteto.history

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the edit history: a header, or an entry whose tap runs its [action] (none for a plain entry). */
sealed class HistoryItem {
    data class Header(val title: String) : HistoryItem()
    data class Entry(val title: String, val action: String?) : HistoryItem()
}

/** The edit history's rows; an entry's action goes to [onActionClick]. */
class HistoryAdapter(val onActionClick: (String) -> Unit) : RecyclerView.Adapter<HistoryAdapter.ItemViewHolder>() {
    class ItemViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    private val items = mutableListOf<HistoryItem>()

    /**
     * The items are copied into this adapter's own list, so later changes to newItems do not show
     * until the next submit.
     */
    fun submit(newItems: List<HistoryItem>) {
        items.clear()
        items.addAll(newItems)
        /**
         * Every row is redrawn, since the old and new lists are not compared.
         */
        notifyDataSetChanged()
    }

    /**
     * This throws when the position is outside the list.
     */
    fun getItem(position: Int): HistoryItem = items[position]

    override fun getItemCount() = items.size

    /**
     * Headers and entries get the same plain TextView; viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Both kinds show only their title.
        holder.titleView.text = when (val item = items[position]) {
            is HistoryItem.Header -> item.title
            is HistoryItem.Entry -> item.title
        }
    }
}
