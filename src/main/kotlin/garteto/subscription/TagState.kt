package garteto.subscription

/** A picked tag of an offer dialog: its [tagId] and the analytics [event] that it sends. */
data class TagState(val tagId: String?, val event: String?)
