/*
 * Converts dp to whole device pixels, rounded to the nearest: 3 dp at density 2.625 gives 7.875,
 * so 8.
 */
package garteto.util

import android.content.res.Resources
import kotlin.math.roundToInt

object SizeUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
