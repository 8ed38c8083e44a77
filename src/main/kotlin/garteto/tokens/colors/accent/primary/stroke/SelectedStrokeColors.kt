package garteto.tokens.colors.accent.primary.stroke

/** The accent colour of a selected item. */
object SelectedStrokeColors {
    /**
     * Same light and dark values as ColorTokens.accent's brand primary main.
     */
    fun color(isDark: Boolean): Int = if (isDark) 0xFF7A61FF.toInt() else 0xFF5B3CF5.toInt()
}
