// Stand-in for the native picture renderer's reshape (liquify) graph (the renderer is not rebuilt): plain pixel
// warps around a point, strongest at the centre and fading out at the radius.
package com.renlenex.picore.rendering

import android.graphics.Bitmap
import kotlin.math.sqrt

class ReshapeRenderer(private val original: Bitmap) {
    var image: Bitmap = original.copy(Bitmap.Config.ARGB_8888, true)
        private set

    /** Pushes the pixels around ([x], [y]) along ([dx], [dy]). */
    fun move(x: Float, y: Float, dx: Float, dy: Float, radius: Float) = warp(x, y, radius) { px, py, w -> floatArrayOf(px - dx * w, py - dy * w) }

    /** Pulls the pixels around ([x], [y]) towards it ([amount] < 0) or puffs them out ([amount] > 0), [amount] from -1 to 1. */
    fun scale(x: Float, y: Float, radius: Float, amount: Float) =
        warp(x, y, radius) { px, py, w -> (1 - w * amount).let { s -> floatArrayOf(x + (px - x) * s, y + (py - y) * s) } }

    /** Brings back the original around ([x], [y]). */
    fun restore(x: Float, y: Float, radius: Float) = warp(x, y, radius, original) { px, py, _ -> floatArrayOf(px, py) }

    private fun warp(x: Float, y: Float, radius: Float, from: Bitmap = image, source: (Float, Float, Float) -> FloatArray) {
        val width = image.width
        val height = image.height
        val input = IntArray(width * height).also { from.getPixels(it, 0, width, 0, 0, width, height) }
        val output = IntArray(width * height).also { image.getPixels(it, 0, width, 0, 0, width, height) }
        for (py in maxOf(0, (y - radius).toInt()) until minOf(height, (y + radius).toInt() + 1)) {
            for (px in maxOf(0, (x - radius).toInt()) until minOf(width, (x + radius).toInt() + 1)) {
                val distance = sqrt((px - x) * (px - x) + (py - y) * (py - y))
                if (distance >= radius) continue
                val weight = (1 - distance / radius).let { it * it }
                val (sx, sy) = source(px.toFloat(), py.toFloat(), weight).let { it[0].toInt().coerceIn(0, width - 1) to it[1].toInt().coerceIn(0, height - 1) }
                output[py * width + px] = input[sy * width + sx]
            }
        }
        image = Bitmap.createBitmap(output, width, height, Bitmap.Config.ARGB_8888)
    }
}
