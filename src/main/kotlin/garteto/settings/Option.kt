package garteto.settings

/** One row of a debug settings list: its [title] and current [value]. */
data class Option(val title: String, val value: String?)
