// Stand-in for the app's users server (its API can't be had here): answers from the users it holds in memory, which
// start from its data file, InMemoryUsersServer.json.
package com.renlenex.studio.profile.service

import com.renlenex.studio.apiv3.model.ViewerUsersResponse
import com.renlenex.studio.renlenex.profile.service.SearchUserAPI
import com.renlenex.studio.renlenex.profile.service.UserSuggestionAPI
import com.renlenex.user.model.ViewerUser
import retrofit2.Call

class InMemoryUsersServer : RecentFollowedArtistsAPI, SearchUserAPI, UserSuggestionAPI {
    val users = LinkedHashMap<Long, ViewerUser>()

    private class Data(val users: List<ViewerUser>)

    init {
        readDataFile<Data>().users.forEach { users[it.id] = it }
    }

    override fun getUsers(userIds: String): List<ViewerUser> =
        userIds.split(",").mapNotNull { it.trim().toLongOrNull()?.let(users::get) }

    override fun searchUsers(query: String, offset: Int, limit: Int): Call<ViewerUsersResponse> = LocalCall {
        val terms = query.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        page(users.values.filter { user -> terms.any { user.name.contains(it, true) || user.username.equals(it, true) } }, offset, limit)
    }

    override fun getSuggestions(offset: Int, limit: Int): Call<ViewerUsersResponse> = LocalCall { page(users.values.toList(), offset, limit) }

    private fun page(found: List<ViewerUser>, offset: Int, limit: Int) = ViewerUsersResponse(found.drop(offset).take(limit))
}
