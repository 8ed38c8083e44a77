package garteto.hashtag

/** The hashtag that a page shows. */
class HashtagInfo(val name: String) {
    /**
     * Starts false for every new HashtagInfo; only name is fixed.
     */
    var isFollow: Boolean = false
}
