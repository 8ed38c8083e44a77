package garteto.listeners

import android.view.View
import garteto.findartists.FindArtistsFragment2

/** The retry button of a list of artists that failed to load: loads it again. */
class DismissClickListener(private val fragment: FindArtistsFragment2, private val kind: Int) : View.OnClickListener {
    /**
     * kind is not read; every instance retries the load.
     */
    override fun onClick(view: View) = fragment.retryLoad()
}
