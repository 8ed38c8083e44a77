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

    /** A colour and its secondary shade. */
    class AliasColor(@ColorInt val color: Int, @ColorInt val secondaryColor: Int = color) {
        @ColorInt
        fun colorInt(): Int = color
    }

    /** The bubbles screen's backdrop in the camera mode. */
    object Theme {
        val blueGray = AliasColor(0xFF37474F.toInt())
    }

    val theme = Theme

    /** The blooper editor's colours. */
    object BlooperAlias {
        val accentBlue = AliasColor(0xFF2F6BFF.toInt(), 0xFF9DB8FF.toInt())
        val textColor = AliasColor(0xFF1C1C1E.toInt(), 0xFF8E8E93.toInt())
        val textColorBright = AliasColor(0xFFFFFFFF.toInt())
    }

    object BackgroundAlias {
        val midnightDark = AliasColor(0xFF101018.toInt())
        val semantic = Semantic

        object Semantic {
            val highlight = Highlight
        }

        object Highlight {
            val primary = AliasColor(0xFF2F6BFF.toInt())
        }
    }

    val backgrounds = Backgrounds
    val texts = Texts
}
