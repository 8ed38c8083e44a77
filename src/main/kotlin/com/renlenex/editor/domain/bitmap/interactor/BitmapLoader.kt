package com.renlenex.editor.domain.bitmap.interactor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import garteto.imaging.ImageSizeCalculator
import java.io.File
import kotlin.math.max

/** Decodes the editor's image files. */
class BitmapLoader {
    companion object {
        /** The image at [path] in the app's assets, read through [context]. */
        fun loadFromAssets(context: Context?, path: String): Bitmap =
            requireNotNull(context).assets.open(path).use { BitmapFactory.decodeStream(it) }
    }

    /** The image in [file] with neither side past [maxSize], keeping its proportions; null when it can't be decoded. */
    fun load(file: File, maxSize: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        // The first pass reads only the size; no size means the file can't be decoded.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // Largest power of two that keeps the long side at maxSize or more: 4000 px at 1024 gives
        // 2 (2000 px). Scaling does the rest.
        while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val size = ImageSizeCalculator.calculate(Size(bitmap.width, bitmap.height), maxSize)
        return if (size.width == bitmap.width) bitmap else Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
    }
}
