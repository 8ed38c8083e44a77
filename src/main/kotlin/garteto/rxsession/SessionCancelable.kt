package garteto.rxsession

/** A piece of a render session's work that can be cancelled; the session keeps it until it is. */
fun interface SessionCancelable {
    fun cancel()
}
