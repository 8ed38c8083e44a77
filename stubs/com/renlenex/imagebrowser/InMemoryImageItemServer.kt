// Stand-in for the app's item server, which can't be had here: a small working replacement over its own
// in-memory state (the items posted to it, and those of its data file, InMemoryImageItemServer.json).
package com.renlenex.imagebrowser

import com.renlenex.image.ImageItem
import com.renlenex.studio.profile.service.readDataFile

class InMemoryImageItemServer : ImageItemApiService {
    private val items = mutableMapOf<Long, Pair<ImageItem, Boolean>>()

    private class Data(val items: List<ImageItem>)

    init {
        readDataFile<Data>().items.forEach { post(it) }
    }

    /** Posts [item] under its id; a shop item is found only by a shop request. */
    @Synchronized
    fun post(item: ImageItem, isShopItem: Boolean = false) {
        items[item.id()] = item to isShopItem
    }

    override suspend fun getItem(id: Long, isSticker: Boolean, isShopItem: Boolean): ImageItem? = synchronized(this) {
        items[id]?.takeIf { (item, shop) -> shop == isShopItem && (!isSticker || item.isSticker()) }?.first
    }
}
