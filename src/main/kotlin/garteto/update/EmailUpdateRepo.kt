/*
 * Sends a changed email address and returns the update's result.
 */
package garteto.update

import garteto.result.EmailUpdateResult

interface EmailUpdateRepo {
    suspend fun update(email: String): EmailUpdateResult
}
