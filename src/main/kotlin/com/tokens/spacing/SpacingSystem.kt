package com.tokens.spacing

import android.content.res.Resources

/** Spacing tokens of the design system, in dp. */
enum class SpacingSystem(val dp: Int) {
    S2(2), S4(4), S8(8), S12(12), S16(16), S44(44), S72(72);

    val pxValue: Float get() = dp * Resources.getSystem().displayMetrics.density
    /**
     * Truncates: 2 dp at density 2.625 is 5.25 px, which gives 5.
     */
    val pxValueInt: Int get() = pxValue.toInt()
}
