package garteto.social

import garteto.hashtag.HashtagCardItem

/** The header card of a hashtag page: the tag, whether the user follows it, its followers and images. */
data class HashtagItem(
    val id: String,
    override val isFollow: Boolean,
    override val followersCount: Int,
    val itemsCount: Int
) : HashtagCardItem, Hashtag
