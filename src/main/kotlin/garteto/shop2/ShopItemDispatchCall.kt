package garteto.shop2

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.shopcallbacks.ItemsCallback
import garteto.shopcallbacks.ShopItemFetchCallback
import java.util.concurrent.Callable

/** The item of [uid] among the locally found ones goes to [callback]; when it isn't there, [source] asks the server. */
class ShopItemDispatchCall(
    private val source: ItemsCallback,
    private val items: List<ShopItem>,
    private val callback: ShopItemFetchCallback,
    private val uid: String,
) : Callable<Unit> {
    override fun call() {
        val item = items.firstOrNull { it.data.shopItemUid == uid }
        // A miss is reported to the source, not to the callback, which hears only of a found item.
        if (item != null) callback.onItemFetched(item) else source.onFailure()
    }
}
