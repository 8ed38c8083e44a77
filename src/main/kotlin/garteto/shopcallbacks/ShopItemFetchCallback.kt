package garteto.shopcallbacks

import com.renlenex.shopNew.lib_shop.domain.ShopItem

/** Takes one shop item fetched by uid, or is told that it can't be had. */
interface ShopItemFetchCallback {
    fun onItemFetched(item: ShopItem)

    /**
     * Called instead of onItemFetched when no item comes for the uid.
     */
    fun onFailure()
}
