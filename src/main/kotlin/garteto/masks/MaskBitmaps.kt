package garteto.masks

import android.graphics.Bitmap
import android.graphics.Color

object MaskBitmaps {
    /** The mask as alpha: an opaque grey mask's brightness becomes its alpha; a mask with alpha stays. */
    @JvmStatic
    fun resolve(mask: Bitmap): Bitmap {
        // A mask with alpha is returned itself, not copied.
        if (mask.hasAlpha()) return mask
        val pixels = IntArray(mask.width * mask.height)
        mask.getPixels(pixels, 0, mask.width, 0, 0, mask.width, mask.height)
        // Red stands for a grey mask's brightness: grey 200 becomes alpha 200 on black.
        for (i in pixels.indices) pixels[i] = Color.argb(Color.red(pixels[i]), 0, 0, 0)
        return Bitmap.createBitmap(pixels, mask.width, mask.height, Bitmap.Config.ARGB_8888)
    }
}
