package garteto.theme

import androidx.annotation.ColorInt

/** The design system's colours by role, in the light or the dark theme. */
object Colors {
    /** A colour in the light and the dark theme. */
    class ThemedColor(@ColorInt private val light: Int, @ColorInt private val dark: Int) {
        /**
         * Returns the dark value when isDark is true, otherwise the light one.
         */
        @ColorInt
        fun resolve(isDark: Boolean) = if (isDark) dark else light
    }

    /** The colours of content: titles, subtitles and icons. */
    object content {
        /**
         * Light first, then dark, for example black titles in the light theme and white titles in
         * the dark theme.
         */
        val titleColor = ThemedColor(0xFF000000.toInt(), 0xFFFFFFFF.toInt())
        val subtitleColor = ThemedColor(0xFF6E6E73.toInt(), 0xFFAEAEB2.toInt())
        val iconColor = ThemedColor(0xFF3A3A3C.toInt(), 0xFFE5E5EA.toInt())
    }

    /**
     * These functions test isDark first, so the dark value is written before the light one here,
     * the reverse of ThemedColor's argument order.
     */
    object ColorPalette {
        @ColorInt
        fun BackgroundPrimary(isDark: Boolean): Int = if (isDark) 0xFF1C1C1E.toInt() else 0xFFFFFFFF.toInt()

        @ColorInt
        fun BackgroundSecondary(isDark: Boolean): Int = if (isDark) 0xFF2C2C2E.toInt() else 0xFFF2F2F7.toInt()

        @ColorInt
        fun ContentPrimary(isDark: Boolean): Int = if (isDark) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()
    }
}
