package garteto.clone

import android.graphics.Bitmap

/** Takes the clone tool's finished bitmap. */
fun interface CloneResultHandler {
    /**
     * The bitmap is nullable, so a handler must cope with getting none.
     */
    fun onBitmapReady(bitmap: Bitmap?)
}
