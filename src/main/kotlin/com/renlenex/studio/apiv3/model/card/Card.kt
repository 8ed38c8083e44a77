package com.renlenex.studio.apiv3.model.card

import com.renlenex.image.ImageItem

/** A card of a feed: its [type], the images it shows, and where it was shown ([cardSource]). */
class Card(val type: String, val items: List<ImageItem>) {
    var cardSource: String? = null

    /**
     * A null item gives a card with an empty list of images, never a null one.
     */
    companion object {
        /** An endless photo card that starts at [item]. */
        @JvmStatic
        fun createInfinitePhotoCardFromImageitem(item: ImageItem?): Card = Card("infinite_photo", listOfNotNull(item))
    }
}
