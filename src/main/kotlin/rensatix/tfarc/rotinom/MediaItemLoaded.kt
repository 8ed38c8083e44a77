package rensatix.tfarc.rotinom

import java.io.Serializable

/** An image as loaded from its url. */
data class ImageLoaded(val url: String) : Serializable

/** A media item that a chooser shows: where it is on the device and what it is. */
open class MediaItemLoaded(
    val id: String,
    val name: String,
    val type: MediaType,
    path: String?,
    val author: String = "",
    val canvasWidth: Int = 0,
    val canvasHeight: Int = 0,
    val timestamp: Long = 0,
    val objectType: String = type.name.lowercase(),
    val selected: Boolean = false,
    val stickerId: String = "",
    val imageLoaded: ImageLoaded? = null
) : Serializable {
    /**
     * Only updatePath changes it after construction, and the latest value is what serializes.
     * objectType defaults to the lowercase type name, for example "video".
     */
    var path: String? = path
        private set

    /**
     * Null is allowed and clears the path.
     */
    fun updatePath(path: String?) {
        this.path = path
    }
}

/** A picked sticker, as the screen that receives it takes it: a media item of the sticker kind, with its preview and the shop package and licence that analytics tell. */
class StickerItemLoaded(
    id: String,
    name: String,
    author: String,
    canvasHeight: Int,
    canvasWidth: Int,
    timestamp: Long,
    objectType: String,
    selected: Boolean,
    stickerId: String,
    val previewUrl: String,
    path: String?,
    imageLoaded: ImageLoaded?,
    val packageId: String = "",
    val isPremium: Boolean = false,
    val license: String? = null,
    val category: Category = Category.FREE
) : MediaItemLoaded(id, name, MediaType.STICKER, path, author, canvasWidth, canvasHeight, timestamp, objectType, selected, stickerId, imageLoaded) {
    /** The sticker's kind, by the name analytics give it. */
    enum class Category(val value: String) { SHOP("shop"), USER("user"), FREE("free") }
}
