package garteto.shoplisteners

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import garteto.shop2.ShopManager

/** After an item's installed state is saved: the shop's listeners hear of it ([silent] keeps it to the store). */
class InstalledStateListener(private val silent: Boolean, private val manager: ShopManager, private val item: ShopItem) {
    fun onSaved(saved: Boolean) {
        // Only a saved, non-silent change is announced, and only for this one item, as an UPDATE.
        if (saved && !silent) ShopManager.notifyUpdate(listOf(item), ShopConstants.UpdateType.UPDATE)
    }
}
