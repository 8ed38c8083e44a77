// Stand-in for the native picture renderer's relight graph (the renderer is not rebuilt): a light at a point
// brightens the image around it, most at the point and less towards the light's radius, nothing past it.
package com.renlenex.picore.rendering

import android.graphics.Bitmap
import kotlin.math.sqrt

object RelightRenderer {

    /** [source] lit at ([x], [y]) within [radius] pixels, by up to [brightness] percent. */
    fun render(source: Bitmap, x: Float, y: Float, radius: Float, brightness: Int): Bitmap {
        val width = source.width
        val pixels = IntArray(width * source.height)
        source.getPixels(pixels, 0, width, 0, 0, width, source.height)
        for (i in pixels.indices) {
            val dx = i % width - x
            val dy = i / width - y
            val falloff = 1f - sqrt(dx * dx + dy * dy) / radius
            if (falloff <= 0f) continue
            val gain = 1f + brightness / 100f * falloff
            var p = pixels[i] and -0x1000000
            for (shift in intArrayOf(16, 8, 0)) p = p or ((((pixels[i] shr shift) and 255) * gain).toInt().coerceAtMost(255) shl shift)
            pixels[i] = p
        }
        return Bitmap.createBitmap(pixels, width, source.height, Bitmap.Config.ARGB_8888)
    }
}
