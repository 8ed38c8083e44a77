// Stand-in for the native picture renderer's skin-smoothing graph (the renderer is not rebuilt): a plain box blur,
// blended over the image by an amount and, when given, by a mask's alpha.
package com.renlenex.picore.rendering

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min

object SmoothRenderer {

    /** [source] smoothed by [amount] percent, only where [mask] (same size) is opaque when there is a mask. */
    fun render(source: Bitmap, amount: Int, mask: Bitmap?): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val blurred = blur(blur(pixels, width, height, max(1, min(width, height) / 100), 1, width), height, width, max(1, min(width, height) / 100), width, 1)
        val maskPixels = mask?.let { IntArray(width * height).also { m -> it.getPixels(m, 0, width, 0, 0, width, height) } }
        val out = IntArray(pixels.size)
        for (i in pixels.indices) {
            val weight = amount.coerceIn(0, 100) * (maskPixels?.let { it[i] ushr 24 } ?: 255) / 255
            out[i] = mix(pixels[i], blurred[i], weight)
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Box blur along lines of [length] pixels, [step] apart within a line and [lineStep] apart between lines. */
    private fun blur(pixels: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(pixels.size)
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = max(0, i - radius)
                val to = min(length - 1, i + radius)
                for (j in from..to) {
                    val p = pixels[base + j * step]
                    a += p ushr 24; r += (p shr 16) and 255; g += (p shr 8) and 255; b += p and 255
                }
                val n = to - from + 1
                out[base + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
        return out
    }

    private fun mix(from: Int, to: Int, weight: Int): Int {
        var result = 0
        for (shift in intArrayOf(24, 16, 8, 0)) {
            val x = (from shr shift) and 255
            val y = (to shr shift) and 255
            result = result or ((x + (y - x) * weight / 100) shl shift)
        }
        return result
    }
}
