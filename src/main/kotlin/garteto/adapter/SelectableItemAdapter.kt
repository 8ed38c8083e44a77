package garteto.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of which one item is selected: a tap selects a row and tells the select listener. */
class SelectableItemAdapter<T : SelectableItemAdapter.Selectable>(
    private val items: MutableList<T>,
    private val holderFactory: (ViewGroup) -> ItemViewHolder<T, *>,
) : RecyclerView.Adapter<ItemViewHolder<T, *>>() {
    /** An item that shows whether it is the selected one. */
    interface Selectable {
        val id: String
        var selected: Boolean
    }

    private var selectListener: ((T) -> Unit)? = null

    fun items(): List<T> = items

    fun setItemSelectListener(listener: (T) -> Unit) {
        selectListener = listener
    }

    /**
     * The list given to the constructor is cleared and refilled, not replaced, so every holder of
     * it sees the change.
     */
    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** Selects [item] alone and tells the listener. */
    fun selectItem(item: T) {
        // Only rows whose flag changes are rebound: at most the old selection and the new one.
        items.forEachIndexed { index, it ->
            if (it.selected != (it === item)) {
                it.selected = it === item
                notifyItemChanged(index)
            }
        }
        // The listener is told even when the item was already the selected one.
        selectListener?.invoke(item)
    }

    /** Puts [item] in place of the item with its id, keeping the selection. */
    fun updateItem(item: T) {
        val index = items.indexOfFirst { it.id == item.id }
        if (index < 0) return
        // The new item takes the old one's flag, so a refresh keeps the selection. An id that is
        // not in the list is ignored.
        item.selected = items[index].selected
        items[index] = item
        notifyItemChanged(index)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holderFactory(parent)

    override fun onBindViewHolder(holder: ItemViewHolder<T, *>, position: Int) {
        holder.bind(items[position])
        // The row is found at tap time; a negative position, for a row that is leaving, does
        // nothing.
        holder.itemView.setOnClickListener { holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { selectItem(items[it]) } }
    }

    override fun onViewRecycled(holder: ItemViewHolder<T, *>) = holder.recycle()
}
