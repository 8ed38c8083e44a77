// Stand-ins for the effects library's sketch effects (the renderer is not rebuilt): sketchMove draws the overlay buffer
// moved by (dx, dy) over the source buffer into the output buffer, the buffers found by their ids; an effect tells its
// error listener of a failed run; its sketch renderer draws a buffer as grey pencil lines.
package com.renlenex.pieffects.effect

import android.graphics.Canvas
import android.graphics.Color
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888

open class BaseSketchEffect {
    fun interface ErrorListener {
        fun onError(e: Exception)

        fun reportError(e: Exception) = onError(e)
    }

    /** Draws the buffer as a pencil sketch, in place: grey lines darkened by [line], lightened by amount percent. */
    class SketchRenderer {
        fun render(context: Long, amount: Int, line: Float, buffer: ImageBufferARGB8888) {
            val bitmap = buffer.bitmap
            for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
                val c = bitmap.getPixel(x, y)
                val grey = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100
                val dark = (255 - ((255 - grey) * line).toInt()).coerceIn(0, 255)
                bitmap.setPixel(x, y, Color.argb(Color.alpha(c), dark, dark, dark))
            }
            ShapedSketchEffect.SketchProcessor().apply(amount, buffer)
        }
    }

    val sketchRenderer = SketchRenderer()

    /** The native renderer's context (none here). */
    val renderContext = 0L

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
