package garteto.shop2

import com.renlenex.shopNew.lib_shop.utils.ShopDatabase
import java.util.concurrent.Callable

/** Case 1: the ids of the installed premium packages. */
class InstalledIdsCall(private val database: ShopDatabase, private val type: Int) : Callable<List<String>> {
    /**
     * Only the ids of the installed packages are kept, in the order that the store reads them.
     */
    override fun call(): List<String> = database.readInstalledPackages().map { it.packageId }
}
