package garteto.network

import com.renlenex.shopNew.lib_shop.domain.ShopItemsListResponse
import garteto.shop2.UserItemsHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the server's list of the user's items to [handler]; no body or a failed call is a failure. */
class CallbackWrapper(private val handler: UserItemsHandler) : Callback<ShopItemsListResponse> {
    override fun onResponse(call: Call<ShopItemsListResponse>, response: Response<ShopItemsListResponse>) {
        val body = response.body()
        // A success with no body counts as a failure, so the handler gets items only with a body.
        if (response.isSuccessful && body != null) handler.onItemsLoaded(body.items) else handler.onFailure()
    }

    /**
     * Network and conversion errors end here; the throwable is not passed on.
     */
    override fun onFailure(call: Call<ShopItemsListResponse>, t: Throwable) = handler.onFailure()
}
