package garteto.chooser

/** An item of the chooser, shown by its image. */
open class ChooserItem(val imageUrl: String?) {
    /** How far the chooser's row scrolls sideways to bring this item in. */
    var scrollOffset = 0
}

/** A media item of the chooser; a replay's carries the URL of its QR code. */
class MediaItem(imageUrl: String?, val qrImageUrl: String? = null) : ChooserItem(imageUrl)
