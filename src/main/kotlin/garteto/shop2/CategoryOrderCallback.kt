package garteto.shop2

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import garteto.shopcallbacks.BatchCallback
import garteto.shopcallbacks.ItemsCallback
import garteto.shopresponses.ShopOrderResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The server's order of a category: the requested items, with those of the order that they lack (fetched by the
 * shop manager and kept in its store), are sent in that order (those it doesn't list after). On the first page of a
 * partial request the items went out already, so only a failure sends nothing more.
 */
class CategoryOrderCallback(
    private val manager: ShopManager,
    private val isStoreCategory: Boolean,
    private val requested: List<ShopItem>,
    private val callback: BatchCallback,
    private val partial: Boolean,
    private val query: ShopPackageQuery,
    private val offset: Int,
) : Callback<ShopOrderResponse> {
    /**
     * On the first page of a partial request the items went out before the order came, so sending
     * them again would hand them on twice.
     */
    private val alreadySent get() = partial && offset == 0

    override fun onResponse(call: Call<ShopOrderResponse>, response: Response<ShopOrderResponse>) {
        if (alreadySent) return
        val order = response.body()?.uids.orEmpty()
        // These are the uids that the order lists but the requested items lack; for example, order
        // [a, b, c] with only a requested leaves [b, c].
        val missing = order - requested.map { it.data.shopItemUid }.toSet()
        // When nothing is missing, there is no fetch, only the sort.
        if (missing.isEmpty()) return send(requested, order)
        manager.queryShopItems(ShopPackageQuery(shopItemUids = missing), object : ItemsCallback {
            override fun onItemsLoaded(shopItems: List<ShopItem>) {
                // Saved so that later local reads find them.
                shopItems.forEach { manager.shopDatabase.saveItem(it) }
                send(requested + shopItems, order)
            }

            // A failed fetch still sends the requested items, in the server's order.
            override fun onFailure() = send(requested, order)
        })
    }

    override fun onFailure(call: Call<ShopOrderResponse>, t: Throwable) {
        // Without an order, the items go out as they came.
        if (!alreadySent) ShopManager.sendInBatches(requested, callback)
    }

    /**
     * Uids the order does not list sort last and keep their own order, since sortedBy is stable;
     * for example, order [b, a] over [a, c, b] gives [b, a, c].
     */
    private fun send(items: List<ShopItem>, order: List<String>) =
        ShopManager.sendInBatches(items.sortedBy { order.indexOf(it.data.shopItemUid).let { i -> if (i < 0) Int.MAX_VALUE else i } }, callback)
}
