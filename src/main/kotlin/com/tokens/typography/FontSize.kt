package com.tokens.typography

import android.content.res.Resources
import android.util.TypedValue
import com.tokens.typography.api.Typography
import kotlin.math.roundToInt

/** The text sizes of the design system's typography steps. */
class FontSize {
    companion object {
        /** The text size of [typography], in sp. */
        fun fromTypography(typography: Typography): Float = typography.sizeSp
    }
}

/** The line heights of the design system's typography steps: 1.25 times the text size, in pixels. */
object LineHeight {
    class Resolver {
        /**
         * T5 (16 sp) gives a 20 sp line, which is 40 px at a scaled density of 2. It uses the
         * system's metrics, font scale included.
         */
        fun resolve(typography: Typography): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, typography.sizeSp * 1.25f, Resources.getSystem().displayMetrics).roundToInt()
    }

    val resolver = Resolver()

    fun fromTypography(typography: Typography): Int = resolver.resolve(typography)
}
