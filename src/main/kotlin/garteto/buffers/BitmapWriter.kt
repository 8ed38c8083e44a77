/*
 * Copies a bitmap's alpha channel into an 8-bit image buffer, one byte per pixel.
 */
package garteto.buffers

import android.graphics.Bitmap
import com.renlenex.picore.jninative.imageing.image.ImageBuffer8

object BitmapWriter {
    /** [bitmap]'s alpha into [buffer], which has its size. */
    fun copyInto(buffer: ImageBuffer8, bitmap: Bitmap) {
        val pixels = IntArray(buffer.width * buffer.height)
        bitmap.getPixels(pixels, 0, buffer.width, 0, 0, buffer.width, buffer.height)
        // The top byte of an ARGB pixel is its alpha: 0x80FF0000 gives 0x80.
        for (i in pixels.indices) buffer.bytes[i] = (pixels[i] ushr 24).toByte()
    }
}
