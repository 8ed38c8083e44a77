package garteto.links

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Asks whether to open a link that the app was started with and lost ([ARG_LINK]); ResultDispatcher 2 shows the question. */
class LinkPromptFragment : Fragment() {
    /** Opens the link in the app that takes it. */
    fun openLink() {
        // Without a link argument the tap does nothing; the link is handed on as given.
        val link = arguments?.getString(ARG_LINK) ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    companion object {
        const val ARG_LINK = "link"
    }
}
