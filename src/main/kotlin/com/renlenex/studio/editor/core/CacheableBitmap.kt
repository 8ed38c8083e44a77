package com.renlenex.studio.editor.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import garteto.datastore.ScopedDataStore
import java.io.File
import java.io.IOException

/** A bitmap kept as a file: PNG, or JPEG when [lossy]. */
class CacheableBitmap(private val bitmap: Bitmap?, val file: File, val lossy: Boolean = false) : ScopedDataStore.Storable {

    /**
     * Throws IOException when the bitmap is null, as after a failed decode in read.
     */
    fun readBitmap(): Bitmap = bitmap ?: throw IOException("Cannot decode ${file.path}")

    override fun store() {
        // Creates the parent folders so that the first store into a new folder succeeds.
        file.parentFile?.mkdirs()
        file.outputStream().use {
            val format = if (lossy) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
            // Quality 100 has no effect on PNG; JPEG keeps no alpha channel.
            if (!readBitmap().compress(format, 100, it)) throw IOException("Cannot write ${file.path}")
        }
    }

    /** Frees the bitmap's pixels once a newer one takes its place. */
    fun recycle() {
        // The bitmap's pixels cannot be used after this, even though readBitmap still returns the
        // object.
        bitmap?.recycle()
    }

    /** Drops the cached file once this bitmap is no longer used. */
    fun release() {
        // Deletes only the file; the bitmap in memory is kept.
        file.delete()
    }

    companion object {
        /** Reads the file at [path] as a mutable bitmap. */
        @JvmStatic
        fun read(path: String): CacheableBitmap {
            val options = BitmapFactory.Options().apply { inMutable = true }
            // decodeFile gives null for a missing or unreadable file; that error shows only when
            // readBitmap is called.
            return CacheableBitmap(BitmapFactory.decodeFile(path, options), File(path), false)
        }
    }
}
