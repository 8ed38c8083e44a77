// Stand-in for the shop's server (its API can't be had here): the catalogue, each category's order and the items
// that the user owns, kept in memory; nothing is owned until it is bought (through the billing stand-in) or free.
// The catalogue starts from its data file, InMemoryShopServer.json.
package garteto.shopservice

import com.renlenex.shopNew.lib_shop.domain.CardGroupData
import com.renlenex.shopNew.lib_shop.domain.ItemData
import com.renlenex.shopNew.lib_shop.domain.ShopCardsList
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.domain.ShopItemsListResponse
import com.renlenex.studio.profile.service.LocalCall
import com.renlenex.studio.profile.service.readDataFile
import garteto.shopresponses.ShopOrderResponse
import retrofit2.Call

class InMemoryShopServer : ShopService {
    private val items = LinkedHashMap<String, ShopItem>()
    private val categories = LinkedHashMap<String, MutableList<String>>()
    private val owned = LinkedHashSet<String>()

    private class Data(val categories: Map<String, List<ItemData>>)

    init {
        readDataFile<Data>().categories.forEach { (category, items) -> items.forEach { addItem(ShopItem(it), category) } }
    }

    fun addItem(item: ShopItem, category: String) = synchronized(this) {
        items[item.data.shopItemUid] = item
        categories.getOrPut(category) { ArrayList() } += item.data.shopItemUid
    }

    fun setOwned(uid: String) = synchronized(this) { owned += uid }

    override fun getShopItemsFromUIDS(uids: String): Call<ShopItemsListResponse> = LocalCall {
        synchronized(this) { ShopItemsListResponse(uids.split(',').mapNotNull { items[it.trim()] }) }
    }

    /** A category's order; no category (NONE) orders the whole catalogue. */
    override fun getOrderForCategories(category: String, limit: Int, offset: Int): Call<ShopOrderResponse> = LocalCall {
        synchronized(this) { ShopOrderResponse((if (category == "NONE") items.keys.toList() else categories[category].orEmpty()).drop(offset).take(limit)) }
    }

    /** A card of each category that the server holds, in the order the categories came. */
    override fun getShopCardsList(cardsId: String): Call<Any?> = LocalCall {
        synchronized(this) { ShopCardsList(ShopCardsList.MainCard(cardsId, categories.keys.map { CardGroupData(it) })) }
    }

    override fun getShopItemUidsByCategory(category: String): Call<ShopOrderResponse> =
        getOrderForCategories(category, Int.MAX_VALUE, 0)

    override fun getUserShopItems(): Call<ShopItemsListResponse> = LocalCall {
        synchronized(this) { ShopItemsListResponse(owned.mapNotNull { items[it] }) }
    }
}
