package garteto.hashtag

/** An image card of the hashtag images API: its id, title, type (photo, history, sticker), the image's url, and whether it is premium content. */
data class HashtagCard(val id: Long, val title: String, val type: String, val url: String, val premium: Boolean)

/** A section of an API answer: its type and its data. */
data class Section<T>(val type: String, val data: T)
