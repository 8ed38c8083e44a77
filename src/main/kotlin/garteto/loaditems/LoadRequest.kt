package garteto.loaditems

/** A request to load a list's items, by the list's key. */
data class LoadRequest(val key: String)
