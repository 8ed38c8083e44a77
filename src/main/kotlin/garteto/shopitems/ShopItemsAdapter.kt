/*
 * Shows the shop tool's packages as a plain list of text rows, each displaying a package's uid;
 * setItems swaps in a new list and redraws all rows.
 */
package garteto.shopitems

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.shopNew.lib_shop.domain.ShopItem

/** The shop tool's list of packages, one row per package. */
class ShopItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var shown: List<ShopItem> = emptyList()

    /**
     * The whole list is replaced, so every row is rebound rather than diffed.
     */
    fun setItems(items: List<ShopItem>) {
        shown = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = shown[position].data.shopItemUid
    }
}
