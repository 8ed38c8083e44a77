package garteto.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import java.util.UUID

/** A drawing's layer: its pixels, a canvas that draws on them, and whether it is shown. */
class Layer(val bitmap: Bitmap?, val id: String = UUID.randomUUID().toString()) {
    /**
     * Drawing on this canvas changes [bitmap] itself; with a null bitmap, no bitmap is set.
     */
    val canvas = Canvas().also { canvas -> bitmap?.let { canvas.setBitmap(it) } }
    var isVisible = true
}
