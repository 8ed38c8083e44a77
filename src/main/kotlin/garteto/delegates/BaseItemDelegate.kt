package garteto.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One kind of row of a list adapter: which items it takes, how its holder is made and bound. */
abstract class BaseItemDelegate<T, VH : RecyclerView.ViewHolder> {
    /**
     * The adapter uses the first delegate that returns true for an item.
     */
    abstract fun isForViewType(position: Int, item: T): Boolean
    abstract fun onCreateViewHolder(parent: ViewGroup): VH
    abstract fun bindViewHolder(item: T, position: Int, holder: VH, payloads: List<Any>)

    /**
     * Optional hooks; by default they do nothing.
     */
    open fun onViewRecycled(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}
}
