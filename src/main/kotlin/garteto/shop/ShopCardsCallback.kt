package garteto.shop

import garteto.shopcallbacks.BatchCallback

/** Takes a category's items in pages, in the server's order, or is told that they can't be had. */
interface ShopCardsCallback : BatchCallback {
    fun onFailure()
}
