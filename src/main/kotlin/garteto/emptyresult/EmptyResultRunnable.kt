package garteto.emptyresult

import garteto.findartists.FindArtistsResultHandler

/** Tells [host] that its list of artists is empty. */
class EmptyResultRunnable(private val host: FindArtistsResultHandler, private val kind: Int) : Runnable {
    /**
     * Calls onEmpty on whatever thread runs this runnable.
     */
    override fun run() = host.onEmpty()
}
