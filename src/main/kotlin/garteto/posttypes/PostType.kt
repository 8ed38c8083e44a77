package garteto.posttypes

/** What a post to the feed is. */
enum class PostType { PHOTO, STICKER, VIDEO }
