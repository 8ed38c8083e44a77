package garteto.tokens

import android.content.res.Configuration
import androidx.annotation.ColorInt
import garteto.di.AppContextProvider

/** The design system's colour tokens, each with a light and a dark value. */
object ColorPalette {
    /**
     * Read on every call, so a day/night switch takes effect without rebuilding the tokens.
     */
    private fun isDark(): Boolean =
        (AppContextProvider.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    class Token(@ColorInt private val light: Int, @ColorInt private val dark: Int) {
        /** The value for the current day or night mode. */
        @ColorInt
        fun color(): Int = if (isDark()) dark else light

        /** The light value, the token's base. */
        @ColorInt
        fun baseColor(): Int = light

        /**
         * Resolves for the given mode without reading the app's configuration.
         */
        @ColorInt
        fun resolve(isDark: Boolean): Int = if (isDark) dark else light
    }

    /** A button's fill and text colours. */
    class ButtonColors(val background: Token, val text: Token) {
        /** The colours of the enabled button. */
        val enabled: ButtonColors get() = this
    }

    object Backgrounds {
        val Primary = Token(0xFFFFFFFF.toInt(), 0xFF1C1C1E.toInt())
        /**
         * Same value in both modes, so the overlay does not change with the theme.
         */
        val Overlay = Token(0xFF000000.toInt(), 0xFF000000.toInt())
    }

    object Texts {
        val ChipTextColors = Token(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt())
    }

    object Buttons {
        /**
         * The text is the same in both modes, and only the fill follows the theme.
         */
        val PrimaryActionButtonColors = ButtonColors(Token(0xFF5B3CF5.toInt(), 0xFF7A61FF.toInt()), Token(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt()))
        val SecondaryActionButtonColors = ButtonColors(Token(0xFFE5E5EA.toInt(), 0xFF3A3A3C.toInt()), Token(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt()))
    }
}
