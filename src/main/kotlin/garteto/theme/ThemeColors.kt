package garteto.theme

/** The design system's theme colours that the views take. */
object ThemeColors {
    /**
     * When no dark value is given, the colour is the same in both themes.
     */
    class Color(private val value: Int, private val darkValue: Int = value) {
        /**
         * Always returns the light value, whatever the theme.
         */
        fun getColorInt(): Int = value

        /** The colour in the dark or the light theme. */
        fun colorFor(isDark: Boolean): Int = if (isDark) darkValue else value

        fun resolve(isDark: Boolean): Int = colorFor(isDark)
    }

    class Accent(val primary: Color) {
        object Primary {
            val SelectedTint = Color(0xFF5B3CF5.toInt(), 0xFF8B75FF.toInt())
        }
    }

    object Neutral {
        val UnselectedTint = Color(0xFF6E6E73.toInt(), 0xFFA0A0A5.toInt())
    }

    /**
     * Built from a single value, so the accent colour stays the same in the dark theme, unlike
     * SelectedTint.
     */
    val accent = Accent(Color(0xFF5B3CF5.toInt()))

    class Background(val primary: Color)

    val background = Background(Color(0xFFFFFFFF.toInt(), 0xFF121212.toInt()))
}
