package garteto.shop

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.shopcallbacks.BatchCallback

/**
 * Takes the shop list's packages in pages, in the server's (or the database's) order, into [items]; the last page
 * shows them all. A failure shows the list's error state.
 */
class ShopCardsCallback(private val fragment: ShopItemsFragment, private val items: ArrayList<ShopItem>) : BatchCallback {
    override fun onBatch(items: List<ShopItem>, isLast: Boolean) {
        // Pages build up in order, and nothing is shown until the last one arrives.
        this.items.addAll(items)
        // Hands over a copy, so later batches don't change what is shown.
        if (isLast) ShopItemsFragment.scheduleItemUpdate(fragment, ArrayList(this.items))
    }

    fun onFailure() = ShopItemsFragment.updateOverlay(fragment, true, true)
}
