package garteto.theme.colors

/** The colours of the files list's rows, each in the light and the dark theme. */
object ColorPalette {
    /**
     * The light value comes first, then the dark one.
     */
    class ThemeColor(private val light: Int, private val dark: Int) {
        /**
         * Always returns the light value.
         */
        fun defaultColor(): Int = light
        fun colorFor(isDark: Boolean): Int = if (isDark) dark else light
    }

    val cardBackground = ThemeColor(0xFFF2F2F5.toInt(), 0xFF2A2A2E.toInt())
    val badgeBackground = ThemeColor(0xFFFFC83D.toInt(), 0xFFB8860B.toInt())
    val roundingOverlay = ThemeColor(0xFFFFFFFF.toInt(), 0xFF121212.toInt())
    val selectionBorder = ThemeColor(0xFF5B3CF5.toInt(), 0xFF9D8CFF.toInt())
}
