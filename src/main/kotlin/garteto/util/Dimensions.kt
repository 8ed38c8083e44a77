package garteto.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** [dp] density-independent pixels in pixels of this screen. */
fun dpToPx(dp: Int): Int = SizeUtils.dpToPx(dp)

/**
 * This rounds the same way as dpToPx: 3 dp at density 2.625 gives 7.875, so 8 px.
 */
val Int.dpToPx: Int get() = SizeUtils.dpToPx(this)

/** This many scaled pixels (sp) in pixels of this screen. */
val Int.spToPx: Int get() = (this * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()
