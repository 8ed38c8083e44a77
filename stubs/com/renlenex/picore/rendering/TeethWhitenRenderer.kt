// Stand-in for the native picture renderer's teeth-whiten graph and its teeth segmentation (the renderer is not
// rebuilt): teeth are the light, nearly grey pixels; whitening lifts them towards a brighter neutral tone.
package com.renlenex.picore.rendering

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/** The on-device whiten tool of one image: a mask of where to whiten, of the given size. */
class TeethWhitenRenderer(private val source: Bitmap, maskWidth: Int, maskHeight: Int) {
    private val mask: Bitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888)

    fun getBitmap(): Bitmap? = mask

    /** The source whitened by [amount] percent where the mask is opaque. */
    fun render(amount: Int): Bitmap {
        val width = source.width
        val height = source.height
        val fullMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(fullMask).drawBitmap(mask, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        val maskPixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        fullMask.getPixels(maskPixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val weight = amount.coerceIn(0, 100) * (maskPixels[i] ushr 24) / 255
            if (weight == 0) continue
            val p = pixels[i]
            val r = (p shr 16) and 255
            val g = (p shr 8) and 255
            val b = p and 255
            val white = ((r + g + b) / 3 + 255) / 2
            pixels[i] = (p and -0x1000000) or (mix(r, white, weight) shl 16) or (mix(g, white, weight) shl 8) or mix(b, white, weight)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun mix(from: Int, to: Int, weight: Int) = from + (to - from) * weight / 100

    companion object {
        /** An opaque mask over the teeth of [image]: pixels that are light and nearly grey. */
        fun detectTeeth(image: Bitmap): Bitmap {
            val width = image.width
            val height = image.height
            val pixels = IntArray(width * height)
            image.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                val p = pixels[i]
                val r = (p shr 16) and 255
                val g = (p shr 8) and 255
                val b = p and 255
                val light = (r + g + b) / 3 >= LIGHT
                val grey = maxOf(r, g, b) - minOf(r, g, b) <= GREY_SPREAD
                pixels[i] = if (light && grey) -0x1 else 0
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

        private const val LIGHT = 150
        private const val GREY_SPREAD = 60
    }
}
