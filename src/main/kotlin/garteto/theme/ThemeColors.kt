package garteto.theme

/** The design system's theme colours that the views take. */
object ThemeColors {
    class Color(private val value: Int) {
        fun getColorInt(): Int = value
    }

    class Accent(val primary: Color)

    val accent = Accent(Color(0xFF5B3CF5.toInt()))
}
