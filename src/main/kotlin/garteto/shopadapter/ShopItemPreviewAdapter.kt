package garteto.shopadapter

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.common.ItemType
import com.renlenex.shopNew.buy_button.BuyButtonController
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.shop_analytics.ShopAnalyticsObject
import garteto.device.DeviceUtils
import garteto.shop.ShopUtils
import java.io.File

/** The cells of a shop package's preview: its items' pictures, or the files of an installed package. */
class ShopItemPreviewAdapter(
    private val activity: Activity,
    val returnResultOnUseClick: Boolean,
    val itemType: ItemType?,
) : RecyclerView.Adapter<ShopItemPreviewAdapter.CellHolder>() {
    /** A cell: its picture's [url], whether it is a [preview] of an item not on the device, its local [path]. */
    class ItemEntry(val url: String, val preview: Boolean, val path: String?, val type: ItemType, val index: Int)

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, entry: ItemEntry)
    }

    class CellHolder(val image: SimpleDraweeView) : RecyclerView.ViewHolder(image)

    var shopItem: ShopItem? = null
    val entries = ArrayList<ItemEntry>()
    var isImagePreview = false
    var isUpdating = false
    var isEditMode = false
    var isFromDrawing = false
    var source: String? = null
    var analyticsObject: ShopAnalyticsObject? = null
    var buyButtonController: BuyButtonController? = null
    var itemClickListener: OnItemClickListener? = null
    /**
     * -1 means that no cell is picked.
     */
    var selectedPosition = -1
        private set

    /** Adds a cell for each file of the installed package's folder of [type] (e.g. "<packages>/<uid>/sticker"). */
    fun addItemsOfType(type: ItemType) {
        val uid = shopItem?.data?.shopItemUid ?: return
        // The folder is named for the type in lower case; for example, STICKER gives "sticker".
        val folder = File(ShopUtils.getPackagesDirectory(activity) + uid, type.name.lowercase())
        // A missing or unreadable folder adds no cells; sorting by name keeps the order the same
        // from one run to the next.
        folder.listFiles()?.sortedBy { it.name }?.forEach {
            // The index is the cell's place in entries when it is added, and serves as its item
            // id.
            entries.add(ItemEntry(Uri.fromFile(it).toString(), false, it.path, type, entries.size))
        }
    }

    /** Marks the cell at [position] as picked (-1: none). */
    fun selectItem(position: Int, entry: ItemEntry?) {
        val old = selectedPosition
        selectedPosition = position
        // Both the old and the new cell redraw, so the highlight moves; a side that is -1 is
        // skipped.
        if (old != -1) notifyItemChanged(old)
        if (position != -1) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = entries.size

    override fun getItemId(position: Int): Long = entries[position].index.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder =
        CellHolder(SimpleDraweeView(parent.context).apply {
            // Cells are 160dp high in an image preview and 96dp high for icons; the height is
            // fixed when the holder is made.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(if (isImagePreview) 160f else 96f))
        })

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val entry = entries[position]
        // An empty url sets no image.
        if (entry.url.isNotEmpty()) holder.image.setImageURI(entry.url)
        holder.image.setBackgroundColor(if (position == selectedPosition) Color.LTGRAY else Color.TRANSPARENT)
        // The position is read at click time, since the cell may have moved after it was bound.
        holder.image.setOnClickListener { itemClickListener?.onItemClick(holder.bindingAdapterPosition, entry) }
    }
}
