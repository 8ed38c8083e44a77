package garteto.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.common.ItemType
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.shop_analytics.ShopAnalyticsObject
import com.renlenex.studio.R
import garteto.device.DeviceUtils

/** The shop's package list: a row a package, with its name and whether it is owned (bought or free). */
class ShopAdapter(
    activity: Activity?,
    @JvmField var isMyItems: Boolean,
    returnResultOnUseClick: Boolean,
    source: String?,
    openedFromMainFragment: Boolean,
    category: ItemType?,
    analyticsObject: ShopAnalyticsObject?,
    isSubscribed: Boolean,
    editorCategory: String?,
    isFromPlusButton: Boolean,
) : RecyclerView.Adapter<ShopAdapter.RowHolder>() {
    /**
     * Wraps one shop package; entries holds them in display order.
     */
    class ItemEntry(@JvmField val item: ShopItem)

    fun interface Callback {
        fun onItemClick(position: Int, item: ShopItem)
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The row that holds an ad: [container] with its fallback view. */
    class AdHolder(val container: ViewGroup)

    /** The ad row's loading: [pendingView], hidden until the ad is in, goes into the row's container. */
    class ShopAdapterCallback(val holder: AdHolder, val pendingView: View) {
        /**
         * Shows the pending view once the ad has loaded.
         */
        fun onLoaded() {
            pendingView.visibility = View.VISIBLE
        }
    }

    /**
     * The rows in display order; getItemCount and isLoaded both read this list.
     */
    @JvmField val entries = ArrayList<ItemEntry>()
    @JvmField var hideRibbon = false
    @JvmField var notifySuppressed = false
    @JvmField var itemType: ItemType? = null
    @JvmField var sourceSid: String? = null
    @JvmField var parentFragment: Fragment? = null
    @JvmField var callback: Callback? = null

    /** Whether packages are listed (an empty list shows the empty state instead). */
    fun isLoaded(): Boolean = entries.isNotEmpty()

    override fun getItemCount(): Int = entries.size

    /**
     * The id is the uid's hashCode, so a row's id follows its package and not its position.
     */
    override fun getItemId(position: Int): Long = entries[position].item.data.shopItemUid.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(TextView(parent.context).apply {
        // Fixed rows of 56dp, padded 16dp at the top and sides and not at the bottom.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(56f))
        setPadding(DeviceUtils.dpToPx(16f), DeviceUtils.dpToPx(16f), DeviceUtils.dpToPx(16f), 0)
    })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = entries[position].item
        // Free packages count as owned, the same as bought ones.
        val owned = item.isPurchased() || item.data.isFree
        // Falls back to the uid when the package has no name.
        val name = item.data.name ?: item.data.shopItemUid
        holder.text.text = if (owned) holder.text.context.getString(R.string.shop_owned_row, name) else name
        // The position is read at tap time and passed on unchecked, so the callback may get -1 for
        // a row that is leaving.
        holder.text.setOnClickListener { callback?.onItemClick(holder.bindingAdapterPosition, item) }
    }
}
