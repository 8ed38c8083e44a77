/*
 * Retrofit suspend GET of the user record, wrapped in Response so callers can check the status.
 */
package com.renlenex.user.service.api

import com.renlenex.user.model.User
import retrofit2.Response
import retrofit2.http.GET

interface GetUserApiService {
    @GET("users/show/me.json")
    suspend fun getOwnerUser(): Response<User>
}
