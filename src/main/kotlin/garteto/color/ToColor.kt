package garteto.color

/** The colour this text names, else black. */
fun String.toColor(): Int = ColorParser.parseColor(this)
