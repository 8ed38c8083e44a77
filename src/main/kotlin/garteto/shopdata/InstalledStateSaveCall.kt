package garteto.shopdata

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopDatabase
import java.util.concurrent.Callable

/** Case 1: saves an item with its installed state; true once saved. */
class InstalledStateSaveCall(private val type: Int, private val database: ShopDatabase, private val item: ShopItem) : Callable<Boolean> {
    /**
     * The item is written as it stands, installed flag included; the result is the write's own.
     */
    override fun call(): Boolean = database.writeItem(item)
}
