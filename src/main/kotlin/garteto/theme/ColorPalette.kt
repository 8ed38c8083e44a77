package garteto.theme

/** The design system's status colours. */
object ColorPalette {
    object Status {
        val info = 0xFF2F6FED.toInt()
        val error = 0xFFD92D20.toInt()
    }
}
