package garteto.imageitems

import com.renlenex.image.ImageItem

/** A tops list's item, a photo or a sticker. */
open class StickerItem @JvmOverloads constructor(id: Long = 0L, url: String? = null, sticker: Boolean = false) :
    ImageItem(id, url) {
    init {
        // The flag is set after ImageItem's constructor has run, so it keeps the value passed in.
        isSticker = sticker
    }
}
