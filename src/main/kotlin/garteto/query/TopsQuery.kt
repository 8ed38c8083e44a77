package garteto.query

/** Which tops are asked for: the user's, of a type, by a sort key. */
class TopsQuery {
    /**
     * Unlike type and sort, Java reaches this through getUserId and setUserId.
     */
    var userId: Long = -1L
    @JvmField var type: String = "top-photos"
    @JvmField var sort: String = "likes"
}
