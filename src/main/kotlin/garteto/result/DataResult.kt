/*
 * Holds an outcome as either a success value or the exception it failed with.
 */
package garteto.result

sealed class DataResult<out T> {
    data class Success<T>(val value: T) : DataResult<T>()
    data class Failure(val exception: Exception) : DataResult<Nothing>()
}
