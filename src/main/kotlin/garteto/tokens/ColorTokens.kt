/*
 * Groups colour tokens by role, each resolving to a light or a dark ARGB value, and builds button
 * colours from a colour string. When no mode is passed, toColor reads night mode from the app
 * context's configuration, so callers that know the mode should pass it.
 */
package garteto.tokens

import android.content.res.Configuration
import android.graphics.Color
import androidx.annotation.ColorInt
import garteto.di.AppContextProvider

/** The design system's colours by role: texts, backgrounds, buttons. */
object ColorTokens {
    class ColorToken(@ColorInt private val light: Int, @ColorInt private val dark: Int) {
        @ColorInt
        fun toColor(isDark: Boolean = (AppContextProvider.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES): Int =
            if (isDark) dark else light

        @ColorInt
        fun getColor(isDark: Boolean): Int = toColor(isDark)
    }

    class Brand(val primary: Shades)
    class Shades(val main: ColorToken)
    class Accent(val brand: Brand)

    class Roles<T>(val primary: T)

    val textColors = Roles(ColorToken(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt()))
    val backgroundColors = Roles(ColorToken(0xFFFFFFFF.toInt(), 0xFF1C1C1E.toInt()))
    val background get() = backgroundColors
    val accent = Accent(Brand(Shades(ColorToken(0xFF5B3CF5.toInt(), 0xFF7A61FF.toInt()))))
    val buttonColors = Roles(ColorPalette.Buttons.PrimaryActionButtonColors)

    /** A button filled with [color] ("#RRGGBB"), with [default]'s text colour; [default] for an empty or bad colour. */
    fun parseColor(color: String, default: ColorPalette.ButtonColors): ColorPalette.ButtonColors {
        // Color.parseColor throws on an empty or malformed string, and runCatching turns that into
        // null, so the default comes back instead.
        val parsed = runCatching { Color.parseColor(color) }.getOrNull() ?: return default
        // The parsed colour serves as both the light and the dark fill, so "#FF0000" gives red in
        // either mode.
        return ColorPalette.ButtonColors(ColorPalette.Token(parsed, parsed), default.text)
    }
}
