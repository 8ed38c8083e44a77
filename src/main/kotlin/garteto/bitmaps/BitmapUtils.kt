package garteto.bitmaps

import android.graphics.Bitmap

object BitmapUtils {
    /** Frees [bitmap]'s pixels unless they are freed already; [tag] names the caller only. */
    @JvmStatic
    fun recycle(bitmap: Bitmap?, tag: String?) {
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }

    fun scale(width: Int, height: Int, bitmap: Bitmap): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
