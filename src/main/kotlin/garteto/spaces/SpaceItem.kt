package garteto.spaces

/** An item posted in a space. */
data class SpaceItem(val id: String, val spaceId: String?)
