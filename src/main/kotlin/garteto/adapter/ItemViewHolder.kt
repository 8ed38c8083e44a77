package garteto.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows one item of type [T] and reports to its list's [listener]. */
abstract class ItemViewHolder<T, L>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context get() = itemView.context
    /**
     * Set by whoever owns the row. It is null until then, so uses must allow for null.
     */
    var listener: L? = null

    abstract fun bind(item: T)

    /** Called when the row is recycled. */
    open fun recycle() {}
}
