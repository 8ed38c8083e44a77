package garteto.events

/** Something that a scanner found: here, the path of a replay. */
data class ScanEvent<T>(val data: T)
