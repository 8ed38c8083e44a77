package garteto.result

import garteto.emailupdate.EmailUpdateResponse

/**
 * Both Failure fields can be null, so callers need a fallback for each.
 */
sealed class EmailUpdateResult {
    data class Success(val response: EmailUpdateResponse) : EmailUpdateResult()

    /** [code] is the HTTP status, null when no answer came. */
    data class Failure(val code: Int?, val message: String?) : EmailUpdateResult()
}
