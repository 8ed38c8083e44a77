package garteto.refresh

import garteto.shop2.ShopManager
import java.util.concurrent.Callable

/** Case 1: the shop's items loaded again from the server in the background. */
class ShopRefreshCall(private val manager: ShopManager, private val type: Int) : Callable<Unit> {
    /**
     * Runs refreshShopItems on the calling thread, so submit it to a background executor.
     */
    override fun call() = manager.refreshShopItems()
}
