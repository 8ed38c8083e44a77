package garteto.designcolors.semantic.content

/** A chip's text colour, by theme. */
object ChipTextColors {
    /**
     * Opaque ARGB as a Long; toInt keeps the low 32 bits, so white becomes -1.
     */
    fun resolve(isDark: Boolean): Int = if (isDark) 0xFFFFFFFF.toInt() else 0xFF1A1A1A.toInt()
}
