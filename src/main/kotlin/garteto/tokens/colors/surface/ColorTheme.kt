package garteto.tokens.colors.surface

/** The colour of a sheet's surface. */
object ColorTheme {
    /**
     * Matches the light and dark values of ColorPalette.Backgrounds.Primary.
     */
    fun color(isDark: Boolean): Int = if (isDark) 0xFF1C1C1E.toInt() else 0xFFFFFFFF.toInt()
}
