package garteto.social

/** Follow ([follow] true) or unfollow the user [userId]. */
data class FollowRequest(val userId: Long, val follow: Boolean)
