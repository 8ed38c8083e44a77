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
    var path: String? = path
        private set

    fun updatePath(path: String?) {
        this.path = path
    }
}

/** A picked sticker, as the screen that receives it takes it. */
data class StickerItemLoaded(
    val id: String,
    val name: String,
    val author: String,
    val canvasHeight: Int,
    val canvasWidth: Int,
    val timestamp: Long,
    val objectType: String,
    val selected: Boolean,
    val stickerId: String,
    val previewUrl: String,
    val path: String?,
    val imageLoaded: ImageLoaded?
) : Serializable
