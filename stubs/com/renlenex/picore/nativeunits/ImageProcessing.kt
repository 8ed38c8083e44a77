// Stand-in for the native picture renderer's image operations (the renderer is not rebuilt): the simple sketch draws
// the overlay over the source, multiplied, into the output.
package com.renlenex.picore.nativeunits

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888

object ImageProcessing {
    @JvmStatic
    fun simpleSketch(source: ImageBufferARGB8888, overlay: ImageBufferARGB8888, output: ImageBufferARGB8888, taskId: Int) {
        val canvas = Canvas(output.bitmap)
        canvas.drawBitmap(source.bitmap, 0f, 0f, null)
        canvas.drawBitmap(overlay.bitmap, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY) })
    }
}
