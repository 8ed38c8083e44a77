package garteto.colors

import android.content.res.Configuration
import androidx.annotation.ColorInt
import garteto.di.AppContextProvider

/** The theme's colours. */
object ColorPalette {
    /** A text colour for the current day or night mode, as a colour state list. */
    class TextColors(private val color: ThemedColor) {
        /**
         * A single-state list of the colour for the mode at call time; it does not follow a later
         * mode change.
         */
        fun defaultColors(): android.content.res.ColorStateList =
            android.content.res.ColorStateList.valueOf(ColorProvider(color).current())
    }

    class ThemeTexts(val ChipTextColors: TextColors)

    /** Text colours of the current day or night mode. */
    class ScreenTexts(val primary: ColorProvider, val secondary: ColorProvider)

    class Buttons(val primary: garteto.tokens.ColorPalette.ButtonColors)

    val text = ScreenTexts(
        ColorProvider(ThemedColor(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt())),
        ColorProvider(ThemedColor(0xFF6C6C70.toInt(), 0xFFAEAEB2.toInt())),
    )
    /**
     * Buttons reuse the design tokens' primary action colours.
     */
    val button = Buttons(garteto.tokens.ColorPalette.Buttons.PrimaryActionButtonColors)

    val theme = ThemeTexts(TextColors(ThemedColor(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt())))

    /** A colour with a light and a dark value. */
    class ThemedColor(@ColorInt private val light: Int, @ColorInt private val dark: Int) {
        /**
         * Reads no configuration; callers choose the mode.
         */
        @ColorInt
        fun resolve(isDark: Boolean): Int = if (isDark) dark else light

        /** The value for the app's current day or night mode. */
        @ColorInt
        fun colorInt(): Int = ColorProvider(this).current()
    }

    /** The colours of content such as chips and menu rows. */
    object Content {
        val ChipTextColors = ThemedColor(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt())
    }

    /** Gives the value of a colour for the current day or night mode. */
    class ColorProvider(private val color: ThemedColor) {
        /**
         * This and the other getters below all give current().
         */
        @ColorInt
        fun colorInt(): Int = current()

        /**
         * Night only when the configuration's night bits are YES; undefined or NO give the light
         * value.
         */
        @ColorInt
        fun current(): Int = color.resolve(
            (AppContextProvider.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        )

        @ColorInt
        fun toColorInt(): Int = current()

        @ColorInt
        fun color(): Int = current()

        @ColorInt
        fun getColor(): Int = current()
    }

    class BackgroundColors(val popup: ThemedColor)
    class InnerColors(val strokeColor: ThemedColor)
    class ThemeColors(val inner: InnerColors)
    class AccentColors(val provider: ColorProvider)
    class ScreenBackgrounds(val primary: ColorProvider)

    /** The background of screens that play video. */
    object Background {
        /**
         * Black in both modes, and a fixed Int rather than a ThemedColor.
         */
        @ColorInt
        val runningColor: Int = 0xFF000000.toInt()
    }

    /** The colours of the design system's sheets and icons. */
    object JetLagPalette {
        val Base_Elevation_1 = ThemedColor(0xFFFFFFFF.toInt(), 0xFF1C1C1E.toInt())
    }

    object JetLagIcon {
        val ENABLED = ThemedColor(0xFF1C1C1E.toInt(), 0xFFF2F2F7.toInt())
        /**
         * Inactive icons keep one grey in both modes.
         */
        val INACTIVE = ThemedColor(0xFF8E8E93.toInt(), 0xFF8E8E93.toInt())
    }

    object JetLagPrimary {
        val COLOR = garteto.tokens.ColorPalette.Buttons.PrimaryActionButtonColors
    }

    val backgroundColors = BackgroundColors(ThemedColor(0xFFFFFFFF.toInt(), 0xFF1C1C1E.toInt()))
    val themeColors = ThemeColors(InnerColors(ThemedColor(0xFFD1D1D6.toInt(), 0xFF48484A.toInt())))
    /**
     * Screen backgrounds turn fully black at night, while popups use a separate dark value.
     */
    val background = ScreenBackgrounds(ColorProvider(ThemedColor(0xFFFFFFFF.toInt(), 0xFF000000.toInt())))
    val accentColors = AccentColors(ColorProvider(ThemedColor(0xFF5B3CF5.toInt(), 0xFF7A61FF.toInt())))
}
