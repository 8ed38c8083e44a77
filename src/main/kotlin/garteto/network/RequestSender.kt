package garteto.network

/** Sends a request to the app's server. */
interface RequestSender {
    /** Told how a sent request ended. */
    interface Listener {
        fun onSuccess()

        fun onNetworkError()

        fun onError(error: Error)
    }
}
