/*
 * Builds a bitmap from an ARGB pixel buffer or from an image file, then passes both through fit.
 * fit shrinks the result to lie within maxWidth by maxHeight, keeps its aspect and turns it by
 * rotation degrees. decodeFile first reads only the bounds, so that a subsampled, smaller decode
 * can be picked.
 */
package garteto.bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

/** Decodes pictures no larger than a given size, turned by their rotation. */
object BitmapDecoder {
    /** [buffer] holds "width", "height" and "pixels" (ARGB ints). */
    @JvmStatic
    fun decodeBuffer(buffer: HashMap<Any, Any>, maxWidth: Int, maxHeight: Int, rotation: Int): Bitmap {
        val width = buffer["width"] as Int
        val height = buffer["height"] as Int
        // The pixel array must hold at least width × height values.
        val bitmap = Bitmap.createBitmap(buffer["pixels"] as IntArray, width, height, Bitmap.Config.ARGB_8888)
        return fit(bitmap, maxWidth, maxHeight, rotation)
    }

    @JvmStatic
    fun decodeFile(maxWidth: Int, maxHeight: Int, rotation: Int, path: String?): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // The smaller of the two ratios keeps the decode from dropping below either limit. A
        // 4000×3000 file with a 1000×1000 limit gives min(4, 3) = 3, which BitmapFactory rounds
        // down to 2, giving 2000×1500. A picture smaller than the limit gives 0, raised to 1.
        options.inSampleSize = maxOf(1, minOf(options.outWidth / maxWidth, options.outHeight / maxHeight))
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)?.let { fit(it, maxWidth, maxHeight, rotation) }
    }

    private fun fit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int, rotation: Int): Bitmap {
        // Capped at 1, so small pictures are never enlarged. For 2000×1500 within 1000×1000 the
        // scale is min(1, 0.5, 0.667) = 0.5.
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        // Nothing to do, so the same bitmap comes back; % 360 also lets 360 and -360 through
        // unrotated.
        if (scale == 1f && rotation % 360 == 0) return bitmap
        val matrix = Matrix().apply { postScale(scale, scale); postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
