/*
 * Turns a server answer listing shop item uids in display order into shop items for a
 * ShopCardsCallback. A non-empty uid list becomes a ShopPackageQuery sorted by the purchase and
 * install flags and goes to ShopManager.queryShopItems. When that yields items, the same uids are
 * requested from the primary service, and the returned items are sent on in pages of 60 through
 * ShopManager.sendInBatches. Every failure along the way ends in callback.onFailure.
 */
package garteto.shop2

import com.renlenex.logger.PALog
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.domain.ShopItemsListResponse
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import garteto.shopcallbacks.ItemsCallback
import garteto.shop.ShopCardsCallback
import garteto.shopresponses.ShopOrderResponse
import garteto.shopservice.ShopServiceProvider
import garteto.shop.ShopUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopOrderCallback(
    val shopManager: ShopManager,
    val callback: ShopCardsCallback,
) :
    Callback<ShopOrderResponse> {

    override fun onFailure(call: Call<ShopOrderResponse>, t: Throwable) {
        callback.onFailure()
        PALog.d("shopservice ordered", "faile")
    }

    override fun onResponse(call: Call<ShopOrderResponse>, response: Response<ShopOrderResponse>) {
        // A null body or an empty uid list counts as failure.
        if (response.body() != null && response.body()!!.uids.size > 0) {
            // The server order is copied into a new list, which serves as both the query's uids
            // and the uids for the later server request.
            val uids = ArrayList(response.body()!!.uids)
            val query = ShopPackageQuery()
            query.shopItemUids = uids
            query.orderBy =
                ShopPackageQuery.OrderBy.IS_PURCHASED_ASC_IS_PURCHASED_WITH_RENLENEX_ASC_INSTALLED_ASC
            shopManager.queryShopItems(query, OrderedItemsCallback(this, uids))
        } else {
            callback.onFailure()
            PALog.d("shopservice ordered", "faile")
        }
    }

    private class OrderedItemsCallback(
        private val outer: ShopOrderCallback,
        private val list: ArrayList<String>,
    ) : ItemsCallback {

        /**
         * The local items are not forwarded; they only signal success, and the full items are then
         * requested from the server by the ordered uids.
         */
        override fun onItemsLoaded(shopItems: List<ShopItem>) {
            ShopServiceProvider.primary(outer.shopManager.application)
                .service
                .getShopItemsFromUIDS(ShopUtils.formatUids(list.joinToString(",")))
                .enqueue(OrderedItemsResponseCallback(this))
        }

        override fun onFailure() {
            outer.callback.onFailure()
        }

        private class OrderedItemsResponseCallback(private val parent: OrderedItemsCallback) :
            Callback<ShopItemsListResponse> {

            override fun onFailure(call: Call<ShopItemsListResponse>, t: Throwable) {
                parent.outer.callback.onFailure()
            }

            override fun onResponse(
                call: Call<ShopItemsListResponse>,
                response: Response<ShopItemsListResponse>,
            ) {
                val res = response.body()
                // A null body, null items or an empty list all report failure.
                if (res == null ||
                    response.body()!!.items == null ||
                    response.body()!!.items.isEmpty()
                ) {
                    parent.outer.callback.onFailure()
                } else {
                    // The server's items reach the caller in pages of 60, with only the last page
                    // flagged.
                    ShopManager.sendInBatches(response.body()!!.items, parent.outer.callback)
                }
            }
        }
    }
}
