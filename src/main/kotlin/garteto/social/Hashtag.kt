package garteto.social

/** A hashtag's follow state; a null follower count means unknown. */
interface Hashtag {
    val isFollow: Boolean
    /**
     * Null is unknown, not zero; show no count rather than 0.
     */
    val followersCount: Int?
}
