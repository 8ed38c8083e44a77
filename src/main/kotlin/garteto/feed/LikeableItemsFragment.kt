package garteto.feed

import com.renlenex.image.ImageItem

/** A list of items that may be liked. */
interface LikeableItemsFragment {
    /** Whether [item] may be liked now, from [source] by [action]. */
    fun tryLike(item: ImageItem, source: String, action: String): Boolean
}
