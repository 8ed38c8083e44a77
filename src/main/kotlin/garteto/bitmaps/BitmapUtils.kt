package garteto.bitmaps

import android.graphics.Bitmap

object BitmapUtils {
    /** Frees [bitmap]'s pixels unless they are freed already; [tag] names the caller only. */
    @JvmStatic
    fun recycle(bitmap: Bitmap?, tag: String?) {
        // A null or already recycled bitmap is skipped, so a second call does nothing.
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }

    /** A square bitmap [size] pixels wide, filled with [color]. */
    fun createBitmapFromColor(color: Int, size: Int): Bitmap =
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Scales to exactly width x height, ignoring the aspect; it may give back the input itself
     * when the size already matches.
     */
    fun scale(width: Int, height: Int, bitmap: Bitmap): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
