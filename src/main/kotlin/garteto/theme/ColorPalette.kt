package garteto.theme

/** The design system's status colours. */
object ColorPalette {
    /** A colour for the light and the dark theme. */
    class Themed(private val light: Int, private val dark: Int) {
        /**
         * Returns the dark value when isDark is true, otherwise the light one.
         */
        fun resolve(isDark: Boolean) = if (isDark) dark else light
    }

    class Shades(val primary: Themed, val secondary: Themed)

    /**
     * Each Themed takes the light value first, then the dark one. Hex literals above 0x7FFFFFFF
     * are Longs, so toInt() gives the signed ARGB Int.
     */
    val backgroundColors = Shades(Themed(0xFFFFFFFF.toInt(), 0xFF1C1C1E.toInt()), Themed(0xFFF2F2F7.toInt(), 0xFF2C2C2E.toInt()))
    val textColors = Shades(Themed(0xFF000000.toInt(), 0xFFFFFFFF.toInt()), Themed(0xFF3C3C43.toInt(), 0xFFD1D1D6.toInt()))

    object Status {
        val info = 0xFF2F6FED.toInt()
        val error = 0xFFD92D20.toInt()
    }
}
