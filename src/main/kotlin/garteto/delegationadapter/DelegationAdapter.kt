/*
 * An item's view type is the index of the first delegate that accepts it. Creating, binding,
 * recycling and detaching all use that index as held by the holder, so each row stays with one
 * delegate.
 */
package garteto.delegationadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import garteto.delegates.BaseItemDelegate

/** A list adapter whose rows are drawn, recycled and detached by the first delegate that takes each item. */
class DelegationAdapter<T : Any>(
    vararg delegates: BaseItemDelegate<out T, *>,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * This cast is unchecked, but a delegate is only handed items whose view type it produced,
     * that is, items its own isForViewType accepted.
     */
    @Suppress("UNCHECKED_CAST")
    private val delegates = delegates.map { it as BaseItemDelegate<T, RecyclerView.ViewHolder> }

    /**
     * Delegate order decides ties: when two delegates accept an item, the one earlier in the
     * vararg draws it.
     */
    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.isForViewType(position, getItem(position)) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)

    /**
     * The payload list is always empty, so every bind is a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates[holder.itemViewType].bindViewHolder(getItem(position), position, holder, emptyList())

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = delegates[holder.itemViewType].onViewRecycled(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
}
