package garteto.imageutils

import com.renlenex.image.ImageItem

/**
 * The preview is the item's own url, which may be null.
 */
object ImageItemUtils {
    /** The url that previews [item]. */
    @JvmStatic
    fun previewOf(item: ImageItem): String? = item.url
}
