package garteto.callbacks

import garteto.shop.ShopItemPreviewFragment
import garteto.shopadapter.ShopItemPreviewAdapter

/** Case 1: a cell of the shop preview was tapped: it becomes the picked one. */
class ShopItemCallback(private val fragment: ShopItemPreviewFragment, private val type: Int) : ShopItemPreviewAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, entry: ShopItemPreviewAdapter.ItemEntry) {
        // The position is stored before the adapter is told, so the fragment keeps it even while
        // adapter is null.
        fragment.selectedPosition = position
        fragment.adapter?.selectItem(position, entry)
    }
}
