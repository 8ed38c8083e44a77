package garteto.shopdata

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import garteto.shop2.ShopManager
import java.util.concurrent.Callable

/** Case 1: the owned items in the shop's store, read in the background after a sync. */
class UserItemsSyncCall(private val manager: ShopManager, private val type: Int) : Callable<List<ShopItem>> {
    /**
     * ownedOnly narrows the read to the owned items, both bought and free.
     */
    override fun call(): List<ShopItem> = manager.shopDatabase.readItems(ShopPackageQuery(), ownedOnly = true)
}
