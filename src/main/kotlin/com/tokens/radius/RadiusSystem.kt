package com.tokens.radius

import android.content.res.Resources

/** Corner radius tokens of the design system, in dp. */
enum class RadiusSystem(val dp: Int) {
    R0(0), R8(8), R12(12), R16(16), R22(22),

    /** Large enough to round any side of a control into a half circle. */
    CIRCLE(1000);

    /**
     * Named pxValueOf for Java so it does not clash with getPxValue below. It uses the system's
     * density, not a context's.
     */
    @get:JvmName("pxValueOf")
    val pxValue: Float get() = dp * Resources.getSystem().displayMetrics.density

    /** [pxValue], for callers that name the getter. */
    fun getPxValue(): Float = pxValue
}
