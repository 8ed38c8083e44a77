package garteto.cache

import android.graphics.Bitmap
import garteto.bitmap.BitmapSource

/** A bitmap handed to the cache as it is. */
class BitmapHolder(override val bitmap: Bitmap) : BitmapSource
