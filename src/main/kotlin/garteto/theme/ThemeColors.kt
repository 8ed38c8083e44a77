package garteto.theme

/** The design system's theme colours that the views take. */
object ThemeColors {
    class Color(private val value: Int, private val darkValue: Int = value) {
        fun getColorInt(): Int = value

        /** The colour in the dark or the light theme. */
        fun colorFor(isDark: Boolean): Int = if (isDark) darkValue else value
    }

    class Accent(val primary: Color)

    val accent = Accent(Color(0xFF5B3CF5.toInt()))

    class Background(val primary: Color)

    val background = Background(Color(0xFFFFFFFF.toInt(), 0xFF121212.toInt()))
}
