// Stand-ins for the effects library's sketch effects (the renderer is not rebuilt): sketchMove draws the overlay buffer
// moved by (dx, dy) over the source buffer into the output buffer, the buffers found by their ids; an effect tells its
// error listener of a failed run.
package com.renlenex.pieffects.effect

import android.graphics.Canvas
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888

open class BaseSketchEffect {
    fun interface ErrorListener {
        fun onError(e: Exception)

        fun reportError(e: Exception) = onError(e)
    }

    var errorListener = ErrorListener { }
    val listener: ErrorListener get() = errorListener

    companion object {
        @JvmStatic
        fun sketchMove(overlay: Long, output: Long, source: Long, dx: Int, dy: Int, filter: Boolean, taskId: Int) {
            val out = ImageBufferARGB8888.byId(output).bitmap
            val canvas = Canvas(out)
            canvas.drawBitmap(ImageBufferARGB8888.byId(source).bitmap, 0f, 0f, null)
            canvas.drawBitmap(ImageBufferARGB8888.byId(overlay).bitmap, dx.toFloat(), dy.toFloat(), android.graphics.Paint().apply { isFilterBitmap = filter })
        }
    }
}

class SimpleSketchEffect : BaseSketchEffect()
