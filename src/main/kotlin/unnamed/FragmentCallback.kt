/*
 * Handles a failed action for the fragment picked by case: case 16 closes the interested-artists
 * screen's loading dialog and shows a short failure toast, and any other case throws.
 */
package unnamed

import android.widget.Toast
import androidx.fragment.app.Fragment
import garteto.artists.InterestedArtistsFragment
import garteto.util.DialogUtils
import rensatix.tfarc.rotinom.load.R

/** A fragment's follow-up when an action failed; [case] picks which. */
class FragmentCallback(private val fragment: Fragment, private val case: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (case) {
            16 -> (fragment as InterestedArtistsFragment).let {
                // the follow-all batch failed
                DialogUtils.dismiss(it.loadingDialog)
                // No toast is shown when the fragment has no context at that moment.
                it.context?.let { context -> Toast.makeText(context, R.string.follow_all_failed, Toast.LENGTH_SHORT).show() }
            }
            else -> error("FragmentCallback case $case")
        }
    }
}
