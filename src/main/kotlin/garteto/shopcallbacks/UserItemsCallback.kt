package garteto.shopcallbacks

import com.renlenex.shopNew.lib_shop.domain.ShopItem

/** The packages that the signed-in user owns, as the server lists them, or not. */
interface UserItemsCallback {
    fun onItemsLoaded(shopItems: List<ShopItem>)

    /**
     * Called instead of onItemsLoaded when the server's list can't be had.
     */
    fun onFailure()
}
