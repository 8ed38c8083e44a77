// Stand-in for the app's users server (its API can't be had here): answers from the users it holds in memory, which
// start from its data file, InMemoryUsersServer.json, each with whether the signed-in user follows them on the
// follow server.
package com.renlenex.studio.profile.service

import com.renlenex.studio.apiv3.model.ViewerUsersResponse
import com.renlenex.studio.renlenex.profile.service.SearchUserAPI
import com.renlenex.studio.renlenex.profile.service.UserSuggestionAPI
import com.renlenex.user.model.ViewerUser
import garteto.follow.FollowApi
import retrofit2.Call

class InMemoryUsersServer(private val follows: FollowApi, private val userId: () -> Long) : RecentFollowedArtistsAPI, SearchUserAPI, UserSuggestionAPI {
    val users = LinkedHashMap<Long, ViewerUser>()

    private class Data(val users: List<ViewerUser>)

    init {
        readDataFile<Data>().users.forEach { users[it.id] = it }
    }

    override fun getUsers(userIds: String): List<ViewerUser> =
        answer(userIds.split(",").mapNotNull { it.trim().toLongOrNull()?.let(users::get) })

    override fun searchUsers(query: String, offset: Int, limit: Int): Call<ViewerUsersResponse> = LocalCall {
        val terms = query.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        page(users.values.filter { user -> terms.any { user.name.contains(it, true) || user.username.equals(it, true) } }, offset, limit)
    }

    override fun getSuggestions(offset: Int, limit: Int): Call<ViewerUsersResponse> = LocalCall { page(users.values.filter { it.id != userId() }, offset, limit) }

    private fun page(found: List<ViewerUser>, offset: Int, limit: Int) = ViewerUsersResponse(answer(found.drop(offset).take(limit)))

    /** The users as the signed-in user sees them: each marked as followed if they follow them. */
    private fun answer(found: List<ViewerUser>): List<ViewerUser> {
        val followed = follows.following(userId())
        return found.onEach { it.isFollowing = it.id in followed }
    }
}
