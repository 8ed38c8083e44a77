package garteto.findartists

import android.view.View
import androidx.fragment.app.Fragment

/** The screen that hosts a list of suggested artists: told when the list is empty or failed to load. */
abstract class FindArtistsResultHandler(@JvmField val fragment: Fragment) {
    abstract fun onEmpty()

    /**
     * retryListener loads the list again when the host wires it to a tap.
     */
    abstract fun onError(retryListener: View.OnClickListener)
}
