package garteto.findartists

import android.view.View
import android.widget.Toast
import com.renlenex.studio.R

/** The list of suggested artists that the find-artists page holds. */
typealias SuggestedArtistsFragment = FindArtistsFragment2

/** The find-artists page as host of its suggested artists: an empty list hides their section, a failed one can be tapped to load again. */
class SuggestedFragmentListener(private val page: FindArtistsFragment) : FindArtistsResultHandler(page) {
    override fun onEmpty() {
        // Does nothing when the page has no view.
        page.view?.findViewById<View>(R.id.find_artists_suggested_section)?.visibility = View.GONE
    }

    override fun onError(retryListener: View.OnClickListener) {
        // Without a view, neither the toast nor the retry is set up.
        val section = page.view?.findViewById<View>(R.id.find_artists_suggested_section) ?: return
        Toast.makeText(section.context, R.string.gen_error_connection, Toast.LENGTH_SHORT).show()
        // A tap anywhere on the section retries, and this listener stays set after the retry.
        section.setOnClickListener(retryListener)
    }
}
