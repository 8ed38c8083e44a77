/*
 * Reuses the given bitmap, cleared to transparent, when it is mutable and matches the requested
 * size and config; otherwise it allocates a new bitmap.
 */
package garteto.pX

import android.graphics.Bitmap

/** Gives the bitmaps that decoders draw into. */
object BitmapPool {
    @JvmStatic
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config, reusable: Bitmap?): Bitmap =
        reusable?.takeIf { it.isMutable && it.width == width && it.height == height && it.config == config }
            ?.apply { eraseColor(0) } ?: Bitmap.createBitmap(width, height, config)
}
