package com.renlenex.create.selection

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import org.json.JSONObject

/** A colour cell's provider: the picture it shows; a mask package's provider also has its id and category. */
class ItemProvider(val imageUrl: String?, val id: String? = null, private val category: String? = null) {
    /**
     * Null for colour cells, which pass only an image URL.
     */
    fun getCategory(): String? = category

    /** The package that the item comes from, and its shop package when it is sold there. */
    var packageId: String? = null
    /**
     * Both fields stay null until a caller sets them; shopInfo returns shopItem as it is.
     */
    var shopItem: ShopItem? = null

    fun shopInfo(): ShopItem? = shopItem

    /** The key that the item is kept under in the history. */
    val itemKey: String? get() = id ?: imageUrl

    /** Loads the item's picture; by default the picture is at [imageUrl] as it is. */
    var loader: ItemLoader = ItemLoader { it.onLoaded(this, imageUrl) }

    /**
     * JSONObject.put with a null value removes the key, so null fields are left out rather than
     * written as null.
     */
    fun toJson(): JSONObject = JSONObject().put("id", id).put("url", imageUrl).put("category", category).put("packageId", packageId)
}

/** Loads an item's resources and tells the callback where they are (null when the load failed). */
fun interface ItemLoader {
    /**
     * Results come only through the callback. The default loader calls it at once, from the same
     * thread.
     */
    fun load(callback: Callback)

    /** Stops a load that is running; one that is done at once has nothing to stop. */
    fun cancel() {}

    fun interface Callback {
        fun onLoaded(item: ItemProvider, path: String?)
    }
}
