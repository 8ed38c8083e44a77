package garteto.shopdata

import com.renlenex.shopNew.lib_shop.utils.ShopDatabase
import java.util.concurrent.Callable

/** Case 3: the installed premium packages in the shop's store (as the shop callback l takes any result). */
class PremiumPackagesCall(private val database: ShopDatabase, private val type: Int) : Callable<Any?> {
    /**
     * Returns whole package records, unlike InstalledIdsCall, which keeps only their ids.
     */
    override fun call(): Any? = database.readInstalledPackages()
}
