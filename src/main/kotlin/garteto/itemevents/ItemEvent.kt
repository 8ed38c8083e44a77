package garteto.itemevents

/** An item of a tool's list that was chosen: its [id] and place. */
data class ItemEvent(val id: String, val position: Int)
