package garteto.adload

/** Handles an ad network's answer to an ad request. */
fun interface AdResponseHandler {
    /**
     * The response is untyped and may be null, so handlers cast it.
     */
    fun onResponse(response: Any?)
}
