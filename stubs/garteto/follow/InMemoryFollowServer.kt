// Stand-in for the app's follow server (its API can't be had here): keeps, in memory, whom each user follows.
package garteto.follow

class InMemoryFollowServer : FollowApi {
    private val following = mutableMapOf<Long, MutableSet<Long>>()

    override fun follow(userId: Long, targetId: Long, source: String) {
        following.getOrPut(userId) { linkedSetOf() } += targetId
    }

    override fun unfollow(userId: Long, targetId: Long) {
        following[userId]?.remove(targetId)
    }

    fun followingOf(userId: Long): Set<Long> = following[userId].orEmpty()

    override fun following(userId: Long): Set<Long> = followingOf(userId)

    override fun followers(userId: Long): Set<Long> = following.filterValues { userId in it }.keys
}
