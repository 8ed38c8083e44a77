/*
 * Retrofit suspend POST that sends a HistoryMeta body and returns the parsed result directly, so
 * non-2xx responses throw instead.
 */
package com.renlenex.user.service.api

import garteto.history.HistoryMeta
import garteto.userupdate.UpdateUserResult
import retrofit2.http.Body
import retrofit2.http.POST

interface UserUpdateApiService {
    @POST("users/update.json")
    suspend fun updateUser(@Body params: HistoryMeta): UpdateUserResult
}
