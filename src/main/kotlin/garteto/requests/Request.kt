package garteto.requests

/** A pending request that a dispatcher lets go on. */
interface Request {
    /**
     * The dispatcher calls this to let the held request go on.
     */
    fun proceed()
}
