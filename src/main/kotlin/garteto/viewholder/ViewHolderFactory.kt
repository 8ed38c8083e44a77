/*
 * Adapts a list of untyped items to rows. A subclass inflates each holder by view type, every new
 * holder gets the config's shared callback, and binding hands the holder the item at its position.
 */
package garteto.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows a subclass inflates; each row gets the config's listener and binds its item. */
abstract class ViewHolderFactory(private val config: ViewHolderConfig) : RecyclerView.Adapter<BaseViewHolder<*, *>>() {
    var items: List<Any?> = emptyList()
        set(value) {
            field = value
            // Any assignment, even of an equal list, redraws every row, because no diff is
            // computed.
            notifyDataSetChanged()
        }

    abstract fun inflateViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int): BaseViewHolder<*, *>

    override fun getItemCount(): Int = items.size

    /**
     * The casts are unchecked, so the items and the config's callback must be of the types that
     * each holder expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, *> =
        (inflateViewHolder(parent, LayoutInflater.from(parent.context), viewType) as BaseViewHolder<Any?, Any?>)
            .also { it.callback = config.callback }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        (holder as BaseViewHolder<Any?, Any?>).bindItem(items[position])
    }
}
