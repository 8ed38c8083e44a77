// Stand-in for the app's user API server, which can't be had: an OkHttp interceptor that answers the
// user requests (GetUserApiService, EmailUpdateApiService) from the user whose session it holds in memory; the
// sign-in stand-in opens that session for its one local account, [LOCAL_ACCOUNT].
package com.renlenex.user.service.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renlenex.user.model.User
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class InMemoryUserApiServer(@Volatile var user: User? = null) : Interceptor {
    private val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        val current = user
        val (code, body) = when {
            current == null -> 401 to mapOf("status" to "error", "message" to "not signed in")
            request.method == "GET" && path.endsWith("/users/show/me.json") -> 200 to current
            request.method == "POST" && path.endsWith("/users/update-email") -> {
                val buffer = Buffer().also { request.body?.writeTo(it) }
                val email = gson.fromJson(buffer.readUtf8(), JsonObject::class.java)?.get("email")?.asString
                if (email.isNullOrBlank() || '@' !in email) {
                    400 to mapOf("status" to "error", "message" to "invalid email")
                } else {
                    user = current.copy(email = email)
                    200 to mapOf("status" to "success", "email" to email)
                }
            }
            else -> 404 to mapOf("status" to "error", "message" to "not found")
        }
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message(if (code == 200) "OK" else "Error")
            .body(gson.toJson(body).toResponseBody("application/json".toMediaType()))
            .build()
    }

    companion object {
        /** The one account that the sign-in stand-in signs in. */
        val LOCAL_ACCOUNT = User(id = 1000L, key = "local-account-key", email = "studio_user@example.com", username = "studio_user")
    }
}
