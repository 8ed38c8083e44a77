// Stand-in for the effects library's shaped sketch effect (the renderer is not rebuilt): its processor dissolves the
// buffer's pixels towards white by the given percentage, in place.
package com.renlenex.pieffects.effect

import android.graphics.Color
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888

class ShapedSketchEffect : BaseSketchEffect() {
    class SketchProcessor {
        fun apply(dissolve: Int, buffer: ImageBufferARGB8888) {
            val bitmap = buffer.bitmap
            val amount = dissolve.coerceIn(0, 100)
            for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
                val c = bitmap.getPixel(x, y)
                fun mix(v: Int) = v + (255 - v) * amount / 100
                bitmap.setPixel(x, y, Color.argb(Color.alpha(c), mix(Color.red(c)), mix(Color.green(c)), mix(Color.blue(c))))
            }
        }
    }

    val sketchProcessor = SketchProcessor()
}
