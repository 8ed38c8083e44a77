package garteto.cache

import android.graphics.Bitmap

/** Bitmaps handed from one screen to the next by a key, since they are too big for an intent. */
object BitmapCache {
    /**
     * Holds at most one bitmap, since put clears the rest.
     */
    private val bitmaps = HashMap<Int, Bitmap>()
    private var lastKey = 0

    /** Keeps [bitmap] in place of any earlier one; the key to take it back with. */
    @Synchronized
    fun put(bitmap: Bitmap): Int = (++lastKey).also {
        // Earlier keys then miss: put(a) gives 1, put(b) gives 2, and get(1) is null.
        bitmaps.clear()
        bitmaps[it] = bitmap
    }

    /**
     * Reading does not remove; the bitmap stays until the next put.
     */
    @Synchronized
    operator fun get(key: Int): Bitmap? = bitmaps[key]
}
