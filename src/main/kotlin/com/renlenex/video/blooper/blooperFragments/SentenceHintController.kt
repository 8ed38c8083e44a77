package com.renlenex.video.blooper.blooperFragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** The sentence hints shown over the bubbles screen, as dialogs of its own. */
class SentenceHintController {
    fun closeSentenceHintFragments(fragment: Fragment) {
        // Only the fragment's own dialog children are closed. Allowing state loss lets this run
        // after the state is saved without throwing.
        fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }
}
