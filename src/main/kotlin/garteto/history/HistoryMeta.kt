package garteto.history

/** A JSON object of named fields, sent or received as it is. */
open class HistoryMeta : HashMap<String, Any?>()
