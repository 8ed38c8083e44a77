package garteto.submissions

import androidx.fragment.app.Fragment

/** A challenge's submissions; a tapped one opens zoomed. */
class SubmissionsFragment : Fragment() {
    /** The grid's taps; [outer] is the submissions screen. */
    class SubmissionClickListener(val outer: SubmissionsFragment)

    /**
     * Held by the fragment, not its view, so it outlives view recreation.
     */
    val submissionsAdapter = SubmissionsAdapter()
}
