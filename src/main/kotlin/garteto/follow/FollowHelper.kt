package garteto.follow

import garteto.usersession.UserSession

/** Follows users for the signed-in user: one, or a batch of comma-separated ids. */
class FollowHelper(private val session: UserSession, private val api: FollowApi) {
    fun isLoggedIn() = session.isLoggedIn()

    fun follow(userId: Long, source: String) = api.follow(session.getUserId(), userId, source)

    fun unfollow(userId: Long) = api.unfollow(session.getUserId(), userId)

    /**
     * Ids that do not parse are skipped: " 1, x,2" follows 1 and 2.
     */
    fun followBatch(userIds: String, source: String) =
        userIds.split(",").mapNotNull { it.trim().toLongOrNull() }.forEach { follow(it, source) }
}
