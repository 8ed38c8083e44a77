package garteto.colors

import garteto.color.ColorParser

/** The colour [text] names, else [default]. */
fun parseColorOrDefault(default: Int, text: String?): Int = ColorParser.parseColorOrDefault(default, text)

/** The colour [text] names, else black. */
fun parseColorValue(text: String?): Int = ColorParser.parseColor(text)
