package garteto.palette

import androidx.annotation.ColorInt

/** The app's colours, each with a light and a dark variant. */
object ColorPalette {
    class ThemedColor(@ColorInt private val light: Int, @ColorInt private val dark: Int) {
        @ColorInt
        fun currentColor(darkMode: Boolean): Int = if (darkMode) dark else light
    }

    object Backgrounds {
        val colorCell = ThemedColor(0xFFE4E4E4.toInt(), 0xFF3C3C3C.toInt())
    }

    object Texts {
        val carouselLabel = ThemedColor(0xFF202020.toInt(), 0xFFF0F0F0.toInt())
    }

    val backgrounds = Backgrounds
    val texts = Texts
}
