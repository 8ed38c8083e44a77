// Stand-in for the app's users server (its API can't be had here): answers from the users it holds in memory.
package com.renlenex.studio.profile.service

import com.renlenex.user.model.ViewerUser

class InMemoryUsersServer : RecentFollowedArtistsAPI {
    val users = LinkedHashMap<Long, ViewerUser>()

    override fun getUsers(userIds: String): List<ViewerUser> =
        userIds.split(",").mapNotNull { it.trim().toLongOrNull()?.let(users::get) }
}
