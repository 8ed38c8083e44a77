/*
 * Builds new images from others; each operation wraps its work in ImageValue.of and draws into new
 * or copied bitmaps, never onto an input's own bitmap.
 */
package garteto.nodes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import garteto.values.ImageValue
import garteto.values.IntValue
import garteto.values.MaskValue
import garteto.values.SizeValue

/** The image operations of a tool's node graph. */
object NodeOps {
    /** [from] mixed towards [to] by [amount] percent. */
    fun mix(flags: Int, from: ImageValue, to: ImageValue, name: String?, amount: IntValue): ImageValue = ImageValue.of {
        val a = from.image()
        val b = to.image()
        val pixels = IntArray(a.width * a.height)
        val others = IntArray(pixels.size)
        a.getPixels(pixels, 0, a.width, 0, 0, a.width, a.height)
        // The second image is read with the first image's width and height, so it must be at least
        // as large as the first.
        b.getPixels(others, 0, a.width, 0, 0, a.width, a.height)
        // Amounts are clamped, so 150 acts as 100.
        val weight = amount.value.coerceIn(0, 100)
        for (i in pixels.indices) {
            // Alpha comes from the first image; only red, green and blue are blended.
            var out = pixels[i] and -0x1000000
            for (shift in intArrayOf(16, 8, 0)) {
                // Each channel is a weighted average rounded down: weight 25 on 200 and 100 gives
                // (200*75+100*25)/100 = 175.
                out = out or ((((pixels[i] shr shift) and 255) * (100 - weight) + ((others[i] shr shift) and 255) * weight) / 100 shl shift)
            }
            pixels[i] = out
        }
        Bitmap.createBitmap(pixels, a.width, a.height, Bitmap.Config.ARGB_8888)
    }

    /** [image] with [original] where [mask] is set. */
    fun applyMask(image: ImageValue, original: ImageValue, mask: MaskValue, name: String, flags: Int): ImageValue = ImageValue.of {
        val result = image.image().copy(Bitmap.Config.ARGB_8888, true)
        val masked = original.image().copy(Bitmap.Config.ARGB_8888, true)
        val alpha = Bitmap.createScaledBitmap(mask.buffer().toAlphaBitmap(), result.width, result.height, true)
        // DST_IN keeps the original's pixels only where the mask's alpha is set.
        Canvas(masked).drawBitmap(alpha, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        // The masked original lands where the mask is set, and the image stays elsewhere.
        Canvas(result).drawBitmap(masked, 0f, 0f, null)
        result
    }

    /** [image] scaled to [size]. */
    fun resize(image: ImageValue, size: SizeValue): ImageValue = ImageValue.of { Bitmap.createScaledBitmap(image.image(), size.value.x, size.value.y, true) }

    /** [top] over [base]. */
    fun merge(base: ImageValue, top: ImageValue): ImageValue = ImageValue.of {
        // The top image is drawn unscaled at the corner.
        base.image().copy(Bitmap.Config.ARGB_8888, true).also { Canvas(it).drawBitmap(top.image(), 0f, 0f, null) }
    }
}
