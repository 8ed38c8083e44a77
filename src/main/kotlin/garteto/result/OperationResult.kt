package garteto.result

/** The outcome of an operation: its data, or the exception that it failed with. */
sealed class OperationResult<out T> {
    data class Success<T>(val data: T) : OperationResult<T>() {
        /**
         * value is an alias of data, so both names read the same field.
         */
        val value: T get() = data
    }
    data class FailureResult(val exception: Exception) : OperationResult<Nothing>()
}
