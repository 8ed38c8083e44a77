package garteto.shoplisteners

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import garteto.shop2.ShopManager

/** After bought items are saved: they are recorded as this session's purchases, and the shop's listeners hear of them. */
class PurchasedItemsListener(private val manager: ShopManager) {
    fun onSaved(items: List<ShopItem>) {
        // The uids are recorded before the notice goes out, so listeners that read the purchase
        // store already see them.
        items.forEach { manager.purchaseStore.purchasedUids += it.data.shopItemUid }
        ShopManager.notifyUpdate(items, ShopConstants.UpdateType.UPDATE)
    }
}
