// Stand-in for the native picture renderer's hair-colour graph and its hair segmentation (the renderer is not
// rebuilt): hair is the dark pixels; colouring tints them with the colour, keeping their light and shade.
package com.renlenex.picore.rendering

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/** The on-device hair-colour tool of one image: a mask of where to colour, of the given size. */
class HairColorRenderer(private val source: Bitmap, maskWidth: Int, maskHeight: Int) {
    private val mask: Bitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888)

    fun bitmap(): Bitmap? = mask

    /** The source coloured with [color] where the mask is opaque: [saturation] percent of the colour, blended in by [fade] percent. */
    fun render(color: Int, saturation: Int, fade: Int): Bitmap {
        val width = source.width
        val height = source.height
        val fullMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(fullMask).drawBitmap(mask, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        val maskPixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        fullMask.getPixels(maskPixels, 0, width, 0, 0, width, height)
        val tint = intArrayOf((color shr 16) and 255, (color shr 8) and 255, color and 255)
        for (i in pixels.indices) {
            val weight = fade.coerceIn(0, 100) * (maskPixels[i] ushr 24) / 255
            if (weight == 0) continue
            val p = pixels[i]
            val channels = intArrayOf((p shr 16) and 255, (p shr 8) and 255, p and 255)
            val light = channels.sum() / 3
            // The colour at this pixel's light (128 keeps it as given), its saturation taken towards grey
            val target = tint.map { c -> mix(light, (c * (light + 64) / 192).coerceAtMost(255), saturation.coerceIn(0, 100)) }
            pixels[i] = (p and -0x1000000) or (mix(channels[0], target[0], weight) shl 16) or
                (mix(channels[1], target[1], weight) shl 8) or mix(channels[2], target[2], weight)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun mix(from: Int, to: Int, weight: Int) = from + (to - from) * weight / 100

    companion object {
        /** An opaque mask over the hair of [image]: its dark pixels. */
        fun detectHair(image: Bitmap): Bitmap {
            val width = image.width
            val height = image.height
            val pixels = IntArray(width * height)
            image.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                val p = pixels[i]
                pixels[i] = if ((((p shr 16) and 255) + ((p shr 8) and 255) + (p and 255)) / 3 <= DARK) -0x1 else 0
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

        private const val DARK = 80
    }
}
