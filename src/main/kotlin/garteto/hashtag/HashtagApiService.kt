package garteto.hashtag

import garteto.social.HashtagItem
import garteto.social.HashtagResponse

/** The app server's hashtag API (images are served by HashtagImagesApiService). */
interface HashtagApiService {
    /** The hashtag as [userId] sees it. */
    suspend fun getHashtag(tag: String, userId: Long): HashtagItem

    /** Tags that appear on the same images as [tag], the most frequent first. */
    suspend fun getRelatedHashtags(tag: String): List<String>

    /** Follows or unfollows [tag] for [userId]; NOT_AUTHORISED for a guest. */
    suspend fun setFollow(tag: String, userId: Long, follow: Boolean): HashtagResponse

    /** Records [userId]'s report of [tag]; false when the server refuses it. */
    suspend fun report(tag: String, userId: Long, reason: String): Boolean
}
