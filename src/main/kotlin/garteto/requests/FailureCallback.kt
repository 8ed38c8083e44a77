package garteto.requests

/** Told that a request failed. */
fun interface FailureCallback {
    /**
     * Carries no cause, so a listener can only react to the failure itself.
     */
    fun onFailed()
}
