package com.tokens.radius

import android.content.res.Resources

/** Corner radius tokens of the design system, in dp. */
enum class RadiusSystem(val dp: Int) {
    R16(16);

    val pxValue: Float get() = dp * Resources.getSystem().displayMetrics.density
}
