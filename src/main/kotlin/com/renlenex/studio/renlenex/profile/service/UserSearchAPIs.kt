package com.renlenex.studio.renlenex.profile.service

import com.renlenex.studio.apiv3.model.ViewerUsersResponse
import retrofit2.Call

/** The users' server: users whose name or handle matches one of the comma-separated terms of [query]. */
interface SearchUserAPI {
    /**
     * [offset] and [limit] page through the matches.
     */
    fun searchUsers(query: String, offset: Int, limit: Int): Call<ViewerUsersResponse>
}

/** The users' server: creators suggested to the signed-in user. */
interface UserSuggestionAPI {
    /**
     * [offset] and [limit] page through the suggestions.
     */
    fun getSuggestions(offset: Int, limit: Int): Call<ViewerUsersResponse>
}
