package garteto.bitmaptasks

import android.graphics.Bitmap

/** Work on a picked bitmap; [kind] 18 readies it as the square-fit background, a software copy the preview can draw. */
class BitmapTask(private val bitmap: Bitmap, private val kind: Int) {
    /**
     * kind is not read here. An immutable copy; when copy gives null, the original is handed back.
     */
    fun run(): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false) ?: bitmap
}
