package garteto.shop2

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import garteto.state.StateListener

/** Case 0: the changed items go to each of the shop's update listeners. */
class UpdateNotifyCall(private val type: Int, private val updateType: ShopConstants.UpdateType, private val items: List<ShopItem>) :
    java.util.concurrent.Callable<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun call() {
        // The listeners are copied first, so one that adds or removes a listener while it is
        // called does not break the loop.
        ShopManager.pendingUpdates.toList().forEach { (it as StateListener<List<ShopItem>>).onResult(items) }
    }
}
