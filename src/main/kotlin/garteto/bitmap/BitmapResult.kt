package garteto.bitmap

import android.graphics.Bitmap

/** A bitmap read back from a cache. */
class BitmapResult(val bitmap: Bitmap) : CacheResult {
    /**
     * Gives the held bitmap itself, not a copy; recycling it affects every holder.
     */
    override fun value(): Any = bitmap
}
