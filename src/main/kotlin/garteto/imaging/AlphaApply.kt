package garteto.imaging

import android.graphics.Bitmap

/** Takes the alpha of [mask] (of this bitmap's size) into this bitmap, pixel by pixel, keeping this bitmap's colours. */
fun Bitmap.alphaApply(mask: Bitmap) {
    val pixels = IntArray(width * height)
    val maskPixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    // The mask is read with this bitmap's width and height, so a smaller mask throws. This bitmap
    // must be mutable for setPixels.
    mask.getPixels(maskPixels, 0, width, 0, 0, width, height)
    // The top byte is the alpha: a pixel 0xFF112233 with mask alpha 0x80 becomes 0x80112233.
    for (i in pixels.indices) pixels[i] = (maskPixels[i] and -0x1000000) or (pixels[i] and 0xFFFFFF)
    setPixels(pixels, 0, width, 0, 0, width, height)
}
