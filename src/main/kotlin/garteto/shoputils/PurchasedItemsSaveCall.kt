package garteto.shoputils

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopDatabase
import java.util.concurrent.Callable

/** Case 0: saves bought items as owned; gives how many were saved. */
class PurchasedItemsSaveCall(private val type: Int, private val database: ShopDatabase, private val items: List<ShopItem>) : Callable<Int> {
    /**
     * Every item's write is attempted; items whose write fails are just not counted.
     */
    override fun call(): Int = items.count { database.writeItem(it) }
}
