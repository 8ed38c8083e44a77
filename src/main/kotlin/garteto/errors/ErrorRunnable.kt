package garteto.errors

import android.view.View
import garteto.findartists.FindArtistsResultHandler

/** Tells [host] that its list of artists failed to load; [retryListener] loads it again. */
class ErrorRunnable(private val kind: Int, private val host: FindArtistsResultHandler, private val retryListener: View.OnClickListener) : Runnable {
    /**
     * Passes the retry listener so the host's error view can load again.
     */
    override fun run() = host.onError(retryListener)
}
