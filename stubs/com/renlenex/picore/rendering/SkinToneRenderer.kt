// Stand-in for the native picture renderer's skin-tone graph and its skin segmentation (the renderer is not
// rebuilt): skin is the warm pixels whose red leads green and blue; toning moves them towards a tone colour.
package com.renlenex.picore.rendering

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/** The on-device skin-tone tool of one image: a mask of where to tone, of the given size. */
class SkinToneRenderer(private val source: Bitmap, maskWidth: Int, maskHeight: Int) {
    val mask: Bitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888)

    /** The source moved towards [tone] by [amount] percent where the mask is opaque, keeping each pixel's light. */
    fun render(tone: Int, amount: Int): Bitmap {
        val width = source.width
        val height = source.height
        val fullMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(fullMask).drawBitmap(mask, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        val maskPixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        fullMask.getPixels(maskPixels, 0, width, 0, 0, width, height)
        val toneLight = (((tone shr 16) and 255) + ((tone shr 8) and 255) + (tone and 255)) / 3
        for (i in pixels.indices) {
            val weight = amount.coerceIn(0, 100) * (maskPixels[i] ushr 24) / 255
            if (weight == 0) continue
            val p = pixels[i]
            val light = (((p shr 16) and 255) + ((p shr 8) and 255) + (p and 255)) / 3
            var out = p and -0x1000000
            for (shift in intArrayOf(16, 8, 0)) {
                val target = (((tone shr shift) and 255) + light - toneLight).coerceIn(0, 255)
                val c = (p shr shift) and 255
                out = out or ((c + (target - c) * weight / 100) shl shift)
            }
            pixels[i] = out
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        /** An opaque mask over the skin of [image]. */
        fun detectSkin(image: Bitmap): Bitmap {
            val pixels = IntArray(image.width * image.height)
            image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
            for (i in pixels.indices) {
                val r = (pixels[i] shr 16) and 255
                val g = (pixels[i] shr 8) and 255
                val b = pixels[i] and 255
                pixels[i] = if (r > 95 && g > 40 && b > 20 && r > g + 15 && r > b) -0x1 else 0
            }
            return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        }
    }
}
