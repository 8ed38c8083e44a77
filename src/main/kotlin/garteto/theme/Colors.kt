package garteto.theme

import androidx.annotation.ColorInt

/** The design system's colours by role, in the light or the dark theme. */
object Colors {
    object ColorPalette {
        @ColorInt
        fun BackgroundPrimary(isDark: Boolean): Int = if (isDark) 0xFF1C1C1E.toInt() else 0xFFFFFFFF.toInt()

        @ColorInt
        fun BackgroundSecondary(isDark: Boolean): Int = if (isDark) 0xFF2C2C2E.toInt() else 0xFFF2F2F7.toInt()

        @ColorInt
        fun ContentPrimary(isDark: Boolean): Int = if (isDark) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()
    }
}
