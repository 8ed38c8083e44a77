package garteto.imaging

import android.util.Size
import kotlin.math.max
import kotlin.math.roundToInt

/** Fits image sizes within a longest side. */
object ImageSizeCalculator {

    /** [size] scaled down, keeping its proportions, so that neither side passes [maxSide]; smaller sizes stay. */
    fun calculate(size: Size, maxSide: Int): Size {
        val longest = max(size.width, size.height)
        if (longest <= maxSide) return size
        val scale = maxSide.toFloat() / longest
        // For example, 3000x1000 with a limit of 2048 becomes 2048x683; the max with 1 keeps a
        // very thin side at least one pixel.
        return Size(max(1, (size.width * scale).roundToInt()), max(1, (size.height * scale).roundToInt()))
    }
}
