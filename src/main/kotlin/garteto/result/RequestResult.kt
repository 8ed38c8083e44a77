/*
 * Holds a request's outcome as either its value or the exception that ended it.
 */
package garteto.result

sealed class RequestResult<out T> {
    data class Success<T>(val value: T) : RequestResult<T>()
    data class FailureResult(val exception: Exception) : RequestResult<Nothing>()
}
