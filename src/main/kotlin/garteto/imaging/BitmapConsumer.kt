package garteto.imaging

import android.graphics.Bitmap

/** Takes a bitmap once it is loaded. */
fun interface BitmapConsumer {
    /**
     * As a fun interface, it can be passed as a lambda.
     */
    fun onBitmapReady(bitmap: Bitmap)
}
