package garteto.designcolors.semantic.background

/** The background of a selected chip, by theme. */
object ChipBackgroundColors {
    /**
     * Opaque ARGB as a Long; toInt keeps the low 32 bits, giving a negative Int.
     */
    fun resolve(isDark: Boolean): Int = if (isDark) 0xFF2E2650.toInt() else 0xFFEDE9FF.toInt()
}
