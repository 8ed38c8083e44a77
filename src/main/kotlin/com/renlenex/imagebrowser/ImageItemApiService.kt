package com.renlenex.imagebrowser

import com.renlenex.image.ImageItem

/** The app server's items: one item by its id, a sticker or shop item only where that kind is asked for. */
interface ImageItemApiService {
    /**
     * Null when the server gives no item.
     */
    suspend fun getItem(id: Long, isSticker: Boolean, isShopItem: Boolean): ImageItem?
}
