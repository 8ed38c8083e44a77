/*
 * Changes the user's email and answers with an EmailUpdateResult.
 */
package garteto.update

import garteto.result.EmailUpdateResult

interface EmailUpdateUseCase {
    suspend fun updateEmail(email: String): EmailUpdateResult
}
