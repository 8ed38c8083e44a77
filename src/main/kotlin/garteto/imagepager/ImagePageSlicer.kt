package garteto.imagepager

import android.content.Context
import com.renlenex.image.ImageItem

/** The page of items that the item browser gets: up to [PAGE] items around the one opened. */
object ImagePageSlicer {
    const val PAGE = 50

    /** The slice of [items] around [index] and the index within it; null when [index] is not in [items]. */
    @JvmStatic
    fun slice(context: Context?, items: List<ImageItem>?, index: Int): Pair<List<ImageItem>, Int>? {
        if (items == null || index !in items.indices) return null
        // For example, with 120 items and index 100: 100 - 25 = 75, capped at 70, so items 70 to
        // 119 are sent, at index 30.
        val from = (index - PAGE / 2).coerceIn(0, maxOf(0, items.size - PAGE))
        // With fewer than PAGE items, the whole list is sent and the index stays the same.
        return items.subList(from, minOf(items.size, from + PAGE)) to index - from
    }
}
