package garteto.tokens.colors.text

/** The colour of secondary text. */
object ThemeColorUtils {
    /**
     * These values are fixed here, not read from the palette. Pass the current mode as isDark.
     */
    fun color(isDark: Boolean): Int = if (isDark) 0xFFAEAEB2.toInt() else 0xFF6C6C70.toInt()
}
