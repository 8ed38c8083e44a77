package garteto.profile

import androidx.fragment.app.Fragment

/** A profile's gallery: it opens the profile's page session once (ResultDispatcher 5) while no photo covers it. */
class ProfileGalleryFragment : Fragment() {
    /**
     * Both flags start false; sessionSource makes a new random id on every read when source_sid is
     * missing.
     */
    var photoFragmentOpen = false
    var pageSessionStarted = false

    /** The session id that the profile page is opened under. */
    val sessionSource: String get() = arguments?.getString("source_sid") ?: java.util.UUID.randomUUID().toString()
}
