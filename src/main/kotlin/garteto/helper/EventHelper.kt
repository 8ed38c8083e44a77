package garteto.helper

import android.content.res.Resources
import android.util.TypedValue

object EventHelper {
    /** [value] in the [unit] of [TypedValue] (1 = dp), in pixels of this device's screen. */
    @JvmStatic
    fun convertDimension(value: Float, unit: Int): Float =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
}
