package garteto.bitmaps

import android.graphics.Bitmap

object BitmapUtils {
    fun scale(width: Int, height: Int, bitmap: Bitmap): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
