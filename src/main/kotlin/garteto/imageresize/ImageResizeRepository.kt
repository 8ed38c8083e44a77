package garteto.imageresize

import android.graphics.Bitmap
import android.util.Size
import garteto.imaging.ImageSizeCalculator

/** Fits images within the longest side that the online tools take. */
class ImageResizeRepository(private val maxSide: Int = MAX_SIDE) {
    fun resize(bitmap: Bitmap): Bitmap {
        val size = ImageSizeCalculator.calculate(Size(bitmap.width, bitmap.height), maxSide)
        // The calculator returns the same size when the bitmap already fits, so an unchanged width
        // means nothing is scaled; for example, 4096x1024 becomes 2048x512.
        return if (size.width == bitmap.width) bitmap else Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
    }

    companion object {
        const val MAX_SIDE = 2048
    }
}
