package garteto.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that binds one item and reports to the listener [L] of its list. */
abstract class BaseViewHolder<T, L>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context get() = itemView.context
    /**
     * Null until a ViewHolderFactory sets it when the row is created.
     */
    var callback: L? = null

    abstract fun bindItem(model: T)
}
