package garteto.shop2

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.shopcallbacks.UserItemsCallback

/** The items that the server says the user owns: saved as owned in the shop's store, then handed to [callback]. */
class UserItemsHandler(private val manager: ShopManager, private val callback: UserItemsCallback) {
    fun onItemsLoaded(items: List<ShopItem>) {
        // The callback is told only after the items have been marked owned.
        ShopManager.markItemsPurchased(manager, items, null)
        callback.onItemsLoaded(items)
    }

    fun onFailure() = callback.onFailure()
}
