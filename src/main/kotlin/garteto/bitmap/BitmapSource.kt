package garteto.bitmap

import android.graphics.Bitmap

/** A bitmap handed to a cache to be stored. */
interface BitmapSource {
    /**
     * CacheUseCase.saveToMemory keeps this very bitmap, not a copy of it.
     */
    val bitmap: Bitmap
}
