package garteto.color

import android.graphics.Color

/** Colours given as text by settings and server configs: "#RRGGBB", "#AARRGGBB" or the same without "#". */
object ColorParser {
    /** The colour [text] names, or [default] when it names none. */
    @JvmStatic
    fun parseColorOrDefault(default: Int, text: String?): Int {
        if (text.isNullOrBlank()) return default
        val value = text.trim()
        return try {
            // A missing "#" is added first, so "FF0000" and "#FF0000" give the same red.
            Color.parseColor(if (value.startsWith("#")) value else "#$value")
        } catch (e: IllegalArgumentException) {
            // Unknown text makes parseColor throw, which yields [default].
            default
        }
    }

    @JvmStatic
    fun parseColor(text: String?): Int = parseColorOrDefault(Color.BLACK, text)

    @JvmStatic
    fun parse(text: String?): Int = parseColor(text)
}
