// Stand-in for the native picture renderer's makeup graph (the renderer is not rebuilt): the colour laid over the
// whole image, blended in by an opacity.
package com.renlenex.picore.rendering

import android.graphics.Bitmap
import android.graphics.Color

object MakeupRenderer {

    /** [source] with [color] laid over it at [opacity] percent. */
    fun render(source: Bitmap, color: Int, opacity: Int): Bitmap {
        val weight = opacity.coerceIn(0, 100) * Color.alpha(color) / 255
        val pixels = IntArray(source.width * source.height)
        source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
        for (i in pixels.indices) {
            var p = pixels[i] and -0x1000000
            for (shift in intArrayOf(16, 8, 0)) {
                val c = (pixels[i] shr shift) and 255
                p = p or ((c + (((color shr shift) and 255) - c) * weight / 100) shl shift)
            }
            pixels[i] = p
        }
        return Bitmap.createBitmap(pixels, source.width, source.height, Bitmap.Config.ARGB_8888)
    }

    fun parseColor(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> Color.parseColor(value)
        else -> Color.TRANSPARENT
    }
}
