package garteto.shopcheck

import com.renlenex.shopNew.lib_shop.domain.ShopItem

/** Told of a shop item's lookup: the item, or a failure. */
interface ShopItemCallback {
    fun onSuccess(item: ShopItem)
    /**
     * Called instead of onSuccess when the lookup finds no item.
     */
    fun onFailure()
}
