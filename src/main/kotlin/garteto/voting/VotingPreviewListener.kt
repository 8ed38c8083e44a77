package garteto.voting

import androidx.fragment.app.FragmentManager
import com.renlenex.challenge.fragment.ChallengeVotingFragment

/** Once the voting preview has left the back stack, stops listening and redraws the voting list (votes may have changed). */
class VotingPreviewListener(
    private val fragmentManager: FragmentManager,
    private val fragment: ChallengeVotingFragment,
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // The preview counts as shown while any back-stack entry has its name, not only the top
        // one.
        val shown = (0 until fragmentManager.backStackEntryCount).any {
            fragmentManager.getBackStackEntryAt(it).name == "voting_preview_fragment.tag"
        }
        if (!shown) {
            // Removed before the redraw, so later back-stack changes no longer redraw the list.
            fragmentManager.removeOnBackStackChangedListener(this)
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
