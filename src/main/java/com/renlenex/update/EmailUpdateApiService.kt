/*
 * Declares a Retrofit endpoint that posts a string map as the JSON-less body to update an email.
 */
package com.renlenex.update

import garteto.emailupdate.EmailUpdateResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EmailUpdateApiService {
    @POST("users/update-email")
    suspend fun updateEmail(@Body params: Map<String, String>): Response<EmailUpdateResponse>
}
