package garteto.shop2

import com.renlenex.shopNew.lib_shop.domain.ShopItemsListResponse
import garteto.shopcallbacks.ShopItemFetchCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The item fetched from the server: kept in the shop's store and handed to [callback], or a failure. */
class ShopItemResponseCallback(private val manager: ShopManager, private val callback: ShopItemFetchCallback) :
    Callback<ShopItemsListResponse> {
    override fun onResponse(call: Call<ShopItemsListResponse>, response: Response<ShopItemsListResponse>) {
        // Only the first item counts; an error status, or a missing or empty body, is a failure.
        val item = response.body()?.items?.firstOrNull() ?: return callback.onFailure()
        // The item is saved before the callback hears of it.
        manager.shopDatabase.saveItem(item)
        callback.onItemFetched(item)
    }

    override fun onFailure(call: Call<ShopItemsListResponse>, t: Throwable) = callback.onFailure()
}
