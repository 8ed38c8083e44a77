package unnamed

import androidx.fragment.app.Fragment
import garteto.artists.InterestedArtistsFragment
import garteto.challenge.ChallengeController
import garteto.util.DialogUtils

/** A fragment's follow-up once an action is done; [case] picks which. */
class FragmentAction(private val fragment: Fragment, private val case: Int) : () -> Unit {
    override fun invoke() {
        // An unknown case throws IllegalStateException instead of being ignored.
        when (case) {
            // If case 17 comes with any other fragment type, the cast throws ClassCastException.
            17 -> (fragment as InterestedArtistsFragment).let {
                // the follow-all batch went through
                DialogUtils.dismiss(it.loadingDialog)
                it.adapter.notifyDataSetChanged()
            }
            // an ended challenge's result was tracked: its page shows its submissions again
            4 -> (fragment as ChallengeController).view?.invalidate()
            else -> error("FragmentAction case $case")
        }
    }
}
