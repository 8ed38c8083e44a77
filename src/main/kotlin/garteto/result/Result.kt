package garteto.result

/** The outcome of a cloud-sync operation: its value, or the error that it failed with. */
sealed class Result<out E, out T> {
    /**
     * Each case fixes the other type to Nothing, so both fit any Result<E, T>.
     */
    data class Success<T>(val value: T) : Result<Nothing, T>()
    data class Failure<E>(val error: E) : Result<E, Nothing>()
}
