package garteto.shopcallbacks

import com.renlenex.shopNew.lib_shop.domain.ShopItem

/** Shop packages handed on in pages; [isLast] marks the last page. */
interface BatchCallback {
    /**
     * Called once per page; the page with isLast set comes last.
     */
    fun onBatch(items: List<ShopItem>, isLast: Boolean)
}
