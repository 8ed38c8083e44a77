/*
 * Fetches the owner user and wraps the outcome in a RequestResult, so HTTP errors and IO errors
 * both become failures.
 */
package garteto.userusecase

import com.renlenex.user.model.User
import com.renlenex.user.service.api.GetUserApiService
import garteto.result.RequestResult
import java.io.IOException
import java.net.HttpURLConnection

/** Loads the signed-in user from the API; an unauthorised answer runs [loadUser]'s onUnauthorized first. */
class GetUserUseCase(private val apiService: GetUserApiService) {
    suspend fun loadUser(onUnauthorized: () -> Unit): RequestResult<User> = try {
        val response = apiService.getOwnerUser()
        val user = response.body()
        when {
            // A successful answer with an empty body also fails.
            response.isSuccessful && user != null -> RequestResult.Success(user)
            else -> {
                // Only a 401 answer calls onUnauthorized; a 500, for example, just gives
                // IOException "HTTP 500".
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) onUnauthorized()
                RequestResult.FailureResult(IOException("HTTP ${response.code()}"))
            }
        }
    } catch (e: IOException) {
        // Only IOException is caught; other exceptions reach the caller.
        RequestResult.FailureResult(e)
    }
}
