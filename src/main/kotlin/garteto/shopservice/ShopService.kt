package garteto.shopservice

import com.renlenex.shopNew.lib_shop.domain.ShopItemsListResponse
import garteto.shopresponses.ShopOrderResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's server: its items by uid, a category's order, and the items that the user owns. */
interface ShopService {
    /**
     * All the uids go in one query string, so callers join them before the call.
     */
    @GET("shop/items")
    fun getShopItemsFromUIDS(@Query("uids") uids: String): Call<ShopItemsListResponse>

    /**
     * limit and offset page through the order; the whole order in one call comes from
     * getShopItemUidsByCategory.
     */
    @GET("shop/order")
    fun getOrderForCategories(@Query("category") category: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Call<ShopOrderResponse>

    /** The card [cardsId]: its groups of packages (a ShopCardsList). */
    @GET("shop/cards")
    fun getShopCardsList(@Query("id") cardsId: String): Call<Any?>

    /** The uids of a category's packages, in the server's order. */
    @GET("shop/order/all")
    fun getShopItemUidsByCategory(@Query("category") category: String): Call<ShopOrderResponse>

    @GET("shop/user/items")
    fun getUserShopItems(): Call<ShopItemsListResponse>
}
