package garteto.palette

import android.content.res.Configuration
import androidx.annotation.ColorInt
import garteto.colors.ButtonColor
import garteto.di.AppContextProvider
import garteto.tokens.ColorPalette.Token

/** The app's colours, each with a light and a dark variant. */
object ColorPalette {
    /**
     * Holds a light and a dark value. fill and tint read the night flag from the app context's
     * configuration on every call, so they follow a mode switch.
     */
    class ThemedColor(@ColorInt private val light: Int, @ColorInt private val dark: Int) {
        @ColorInt
        fun currentColor(darkMode: Boolean): Int = if (darkMode) dark else light

        /**
         * Same as currentColor.
         */
        @ColorInt
        fun resolve(darkMode: Boolean): Int = currentColor(darkMode)

        /** The value for the app's current day or night mode, as a shape's fill. */
        @ColorInt
        fun fill(): Int = currentColor(
            (AppContextProvider.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        )

        /** The value for the app's current day or night mode, as an icon's tint. */
        @ColorInt
        fun tint(): Int = fill()
    }

    object Backgrounds {
        val colorCell = ThemedColor(0xFFE4E4E4.toInt(), 0xFF3C3C3C.toInt())
    }

    object Texts {
        val carouselLabel = ThemedColor(0xFF202020.toInt(), 0xFFF0F0F0.toInt())
    }

    /** A colour and its secondary shade. */
    class AliasColor(@ColorInt val color: Int, @ColorInt val secondaryColor: Int = color) {
        /**
         * Gives the main colour. secondaryColor equals it when only one value is given.
         */
        @ColorInt
        fun colorInt(): Int = color
    }

    /** The bubbles screen's backdrop in the camera mode. */
    object Theme {
        val blueGray = AliasColor(0xFF37474F.toInt())
    }

    /**
     * theme and the properties at the end expose the nested objects, so they can be reached as
     * ColorPalette.theme.blueGray and so on.
     */
    val theme = Theme

    /** The blooper editor's colours. */
    object BlooperAlias {
        /**
         * These pairs are a colour and its secondary shade, not light and dark variants.
         */
        val accentBlue = AliasColor(0xFF2F6BFF.toInt(), 0xFF9DB8FF.toInt())
        val textColor = AliasColor(0xFF1C1C1E.toInt(), 0xFF8E8E93.toInt())
        /**
         * One value only, so the secondary shade is the same colour.
         */
        val textColorBright = AliasColor(0xFFFFFFFF.toInt())
    }

    object BackgroundAlias {
        val midnightDark = AliasColor(0xFF101018.toInt())
        /**
         * Reached as BackgroundAlias.semantic.highlight.primary.
         */
        val semantic = Semantic

        object Semantic {
            val highlight = Highlight
        }

        object Highlight {
            val primary = AliasColor(0xFF2F6BFF.toInt())
        }
    }

    /** Button colours: the first token fills the button (or colours a text button's label), the second its label. */
    object Buttons {
        val plain = ButtonColor(Token(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt()), Token(0xFFFFFFFF.toInt(), 0xFF1C1C1E.toInt()))
        /**
         * The accent label token has the same value twice, so it doesn't vary between its two
         * slots.
         */
        val accent = ButtonColor(Token(0xFF5B3CF5.toInt(), 0xFF7A61FF.toInt()), Token(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt()))
        val muted = ButtonColor(Token(0xFFE5E5EA.toInt(), 0xFF3A3A3C.toInt()), Token(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt()))
    }

    object TextButtons {
        /**
         * For text buttons both tokens are equal, so the label colour is the same whichever token
         * a caller reads.
         */
        val primary = ButtonColor(Token(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt()), Token(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt()))
        val secondary = ButtonColor(Token(0xFF6C6C70.toInt(), 0xFFAEAEB2.toInt()), Token(0xFF6C6C70.toInt(), 0xFFAEAEB2.toInt()))
    }

    object Surfaces {
        val base = ThemedColor(0xFFFFFFFF.toInt(), 0xFF000000.toInt())
        val elevated = ThemedColor(0xFFF2F2F7.toInt(), 0xFF1C1C1E.toInt())
        /**
         * Both values are equal, so the tint doesn't change with the mode.
         */
        val iconTint = ThemedColor(0xFF8E8E93.toInt(), 0xFF8E8E93.toInt())
    }

    object TextColors {
        val emphasis = ThemedColor(0xFF000000.toInt(), 0xFFFFFFFF.toInt())
        val heading = ThemedColor(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt())
        val body = ThemedColor(0xFF3A3A3C.toInt(), 0xFFD1D1D6.toInt())
        val caption = ThemedColor(0xFF6C6C70.toInt(), 0xFFAEAEB2.toInt())
    }

    /**
     * text is TextColors and texts is Texts; the two similar names point to different objects.
     */
    val backgrounds = Backgrounds
    val button = Buttons
    val textButton = TextButtons
    val surface = Surfaces
    val text = TextColors
    val texts = Texts
}
