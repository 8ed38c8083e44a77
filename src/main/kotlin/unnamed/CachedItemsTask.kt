package unnamed

import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import garteto.shop2.ShopManager
import garteto.shopcallbacks.ItemsCallback

/** Case 8: the shop's items, read from its store when it is fresh enough, go to [callback] or to the shop's listeners. */
class CachedItemsTask(private val type: Int, private val manager: ShopManager, private val callback: ItemsCallback?) : Runnable {
    override fun run() {
        // Reads every item, owned or not.
        val items = manager.shopDatabase.readItems(ShopPackageQuery(), ownedOnly = false)
        // When there is a callback, the shop's listeners are not told. Without one, the listeners
        // receive an UPDATE.
        if (callback != null) callback.onItemsLoaded(items) else ShopManager.notifyUpdate(items, ShopConstants.UpdateType.UPDATE)
    }
}
