package garteto.tags

/** A tag that a share can carry. */
data class ShareTag(val name: String)
