package garteto.adjust

/** An adjust setting picked by its name. */
data class NameEvent(val name: String)
