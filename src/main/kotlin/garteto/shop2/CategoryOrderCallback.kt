package garteto.shop2

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import garteto.shopcallbacks.BatchCallback
import garteto.shopresponses.ShopOrderResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The server's order of a category: the requested items are sent in that order (those it doesn't list after). On the
 * first page of a partial request the items went out already, so only a failure sends nothing more.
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
    private val alreadySent get() = partial && offset == 0

    override fun onResponse(call: Call<ShopOrderResponse>, response: Response<ShopOrderResponse>) {
        if (alreadySent) return
        val order = response.body()?.uids.orEmpty()
        ShopManager.sendInBatches(requested.sortedBy { order.indexOf(it.data.shopItemUid).let { i -> if (i < 0) Int.MAX_VALUE else i } }, callback)
    }

    override fun onFailure(call: Call<ShopOrderResponse>, t: Throwable) {
        if (!alreadySent) ShopManager.sendInBatches(requested, callback)
    }
}
