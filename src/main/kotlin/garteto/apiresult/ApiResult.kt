package garteto.apiresult

/** The outcome of a call to the app's API: its response, or why there is none. */
sealed class ApiResult<out S, out E> {
    data class Success<S>(val response: S) : ApiResult<S, Nothing>()

    sealed class Failure<out E> : ApiResult<Nothing, E>() {
        /**
         * Carries no payload; with Nothing it fits any ApiResult<S, E>.
         */
        object NoNetwork : Failure<Nothing>()

        /** The server answered with an error, described by [error] when it sent one. */
        data class Server<E>(val error: E?) : Failure<E>()
    }
}
