package garteto.update

import com.renlenex.update.EmailUpdateApiService
import garteto.result.EmailUpdateResult
import java.io.IOException

/** Sends the new address to the API under the "email" key and reads the answer. */
class RealEmailUpdateRepo(private val apiService: EmailUpdateApiService) : EmailUpdateRepo {
    override suspend fun update(email: String): EmailUpdateResult = try {
        val response = apiService.updateEmail(mapOf("email" to email))
        val body = response.body()
        // An empty body counts as failure even with a successful code.
        if (response.isSuccessful && body != null) {
            EmailUpdateResult.Success(body)
        } else {
            // The error body's stream is read once here.
            EmailUpdateResult.Failure(response.code(), response.errorBody()?.string())
        }
    } catch (e: IOException) {
        // Only IOException is caught; the code is null because no answer arrived.
        EmailUpdateResult.Failure(null, e.message)
    }
}
