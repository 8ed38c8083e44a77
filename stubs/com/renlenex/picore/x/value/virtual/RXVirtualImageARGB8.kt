// Stand-in for the native picture renderer's virtual ARGB image value (the renderer is not rebuilt): it holds the
// image as a plain bitmap.
package com.renlenex.picore.x.value.virtual

import android.graphics.Bitmap

class RXVirtualImageARGB8(val bitmap: Bitmap) {
    private val source by lazy { com.renlenex.picore.x.RXNode("virtual_image", "image", arrayOf("value"), listOf(bitmap)) }

    /** The graph node that gives this image; its input "value" is the bitmap until it is reset. */
    fun node() = source
    fun toBitmap(): Bitmap? = bitmap

    /** [result] written into this image when it can take it (mutable, of the same size), else a new image of [result]. */
    fun withBitmap(result: Bitmap): RXVirtualImageARGB8 {
        if (!bitmap.isMutable || bitmap.width != result.width || bitmap.height != result.height) return RXVirtualImageARGB8(result)
        val pixels = IntArray(result.width * result.height)
        result.getPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        bitmap.setPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        return this
    }
}
