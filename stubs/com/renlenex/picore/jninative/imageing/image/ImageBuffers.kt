// Stand-in for the native picture renderer's image buffers (the renderer is not rebuilt): an 8-bit buffer is a plain
// byte array, one byte a pixel; an ARGB buffer holds its bitmap and is known to the operations by its id.
package com.renlenex.picore.jninative.imageing.image

import android.graphics.Bitmap
import garteto.images.ImageBuffer
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class ImageBuffer8(val width: Int, val height: Int, fill: Int) {
    val bytes = ByteArray(width * height) { fill.toByte() }

    /** The buffer as the alpha of a bitmap of its size. */
    fun toAlphaBitmap(): Bitmap = Bitmap.createBitmap(IntArray(bytes.size) { (bytes[it].toInt() and 255) shl 24 }, width, height, Bitmap.Config.ARGB_8888)
}

class ImageBufferARGB8888(val bitmap: Bitmap) : ImageBuffer {
    override val id = next.incrementAndGet().also { buffers[it] = WeakReference(this) }

    companion object {
        private val next = AtomicLong()
        private val buffers = ConcurrentHashMap<Long, WeakReference<ImageBufferARGB8888>>()

        /** The buffer of [id], while it is in use. */
        fun byId(id: Long): ImageBufferARGB8888 = checkNotNull(buffers[id]?.get()) { "no buffer $id" }
    }

    fun asImage(): Bitmap = bitmap

    /** A bitmap of its own with this buffer's pixels. */
    fun toBitmap(): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    /** Writes this buffer's pixels into [other], of the same size. */
    fun copyTo(other: ImageBufferARGB8888) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        other.bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }
}
