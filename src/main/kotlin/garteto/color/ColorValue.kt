package garteto.color

/** The colour this text names, black when it names none. */
fun String.parseColorValue(): Int = ColorParser.parseColor(this)
