package garteto.thumbnails

import com.renlenex.picore.x.RXGPUSession
import garteto.values.ImageValue

/** The effect thumbnails' state: the session they are rendered in and the small image that they are made from. */
class ThumbnailState(val sessionForThumbs: RXGPUSession) {
    /**
     * Stays null until the source image has been scaled down.
     */
    var thumbnailImage: ImageValue? = null
}
