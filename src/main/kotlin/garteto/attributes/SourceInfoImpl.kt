package garteto.attributes

/** A screen that led to the current one, by its class name. */
data class SourceInfoImpl(val name: String)
