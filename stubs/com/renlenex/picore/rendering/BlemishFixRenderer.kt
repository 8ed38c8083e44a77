// Stand-in for the native picture renderer's blemish-fix graph (the renderer is not rebuilt): a spot is healed by
// filling its disc with the mean colour of the ring around it, softened towards the disc's edge; the auto fix puts
// the local mean in place of each pixel that is much darker than it.
package com.renlenex.picore.rendering

import android.graphics.Bitmap
import kotlin.math.sqrt

object BlemishFixRenderer {

    /** [source] with the spot of [radius] pixels at ([x], [y]) healed. */
    fun heal(source: Bitmap, x: Float, y: Float, radius: Float): Bitmap {
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        val ring = IntArray(3)
        var count = 0
        forEachPixel(result, x, y, radius * 1.5f) { px, py, d ->
            if (d > radius) {
                val c = result.getPixel(px, py)
                ring[0] += (c shr 16) and 255; ring[1] += (c shr 8) and 255; ring[2] += c and 255; count++
            }
        }
        if (count == 0) return result
        forEachPixel(result, x, y, radius) { px, py, d ->
            val weight = 1f - (d / radius) * (d / radius)
            val c = result.getPixel(px, py)
            var out = c and -0x1000000
            for ((i, shift) in intArrayOf(16, 8, 0).withIndex()) {
                out = out or ((((c shr shift) and 255) * (1 - weight) + ring[i] / count * weight).toInt() shl shift)
            }
            result.setPixel(px, py, out)
        }
        return result
    }

    /** [source] with each pixel that is darker than its mean in [blurred] by more than a fifth replaced by that mean. */
    fun removeSpots(source: Bitmap, blurred: Bitmap): Bitmap {
        val width = source.width
        val pixels = IntArray(width * source.height)
        val means = IntArray(pixels.size)
        source.getPixels(pixels, 0, width, 0, 0, width, source.height)
        blurred.getPixels(means, 0, width, 0, 0, width, source.height)
        for (i in pixels.indices) if (luma(pixels[i]) < luma(means[i]) * 0.8f) pixels[i] = means[i]
        return Bitmap.createBitmap(pixels, width, source.height, Bitmap.Config.ARGB_8888)
    }

    private fun luma(c: Int): Float = 0.299f * ((c shr 16) and 255) + 0.587f * ((c shr 8) and 255) + 0.114f * (c and 255)

    private inline fun forEachPixel(image: Bitmap, x: Float, y: Float, radius: Float, block: (Int, Int, Float) -> Unit) {
        for (py in (y - radius).toInt().coerceAtLeast(0)..(y + radius).toInt().coerceAtMost(image.height - 1)) {
            for (px in (x - radius).toInt().coerceAtLeast(0)..(x + radius).toInt().coerceAtMost(image.width - 1)) {
                val d = sqrt((px - x) * (px - x) + (py - y) * (py - y))
                if (d <= radius) block(px, py, d)
            }
        }
    }
}
