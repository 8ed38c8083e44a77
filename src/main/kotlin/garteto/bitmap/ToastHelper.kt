package garteto.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/** Bitmap copies. */
object ToastHelper {

    /** Draws [source] over the whole of [target]. */
    fun copyInto(target: Bitmap, source: Bitmap) {
        // The whole source is stretched to target's size, with filtering. target must be mutable,
        // or Canvas throws.
        Canvas(target).drawBitmap(source, null, Rect(0, 0, target.width, target.height), Paint(Paint.FILTER_BITMAP_FLAG))
    }
}
