// Stand-in for the app's follow server (its API can't be had here): keeps, in memory, whom each user follows,
// starting from its data file, InMemoryFollowServer.json.
package garteto.follow

import com.renlenex.studio.profile.service.readDataFile

class InMemoryFollowServer : FollowApi {
    /** Whom each user follows. */
    val following = mutableMapOf<Long, MutableSet<Long>>()

    private class Data(val following: Map<Long, List<Long>>)

    init {
        readDataFile<Data>().following.forEach { (user, targets) -> following[user] = targets.toMutableSet() }
    }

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
