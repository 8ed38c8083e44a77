/*
 * Runs when the follow-all request fails. It closes the progress dialog and shows a failure toast,
 * and it does not read the error itself.
 */
package garteto.batchfollowerror

import com.renlenex.studio.R
import com.renlenex.studio.renlenex.profile.activity.FindFriendsActivity
import garteto.findartists.FindArtistsFragment2
import garteto.util.DialogUtils
import garteto.utils.ToastUtils

/** Following the list's users failed: the user is told, and may try again. */
class FollowAllErrorCallback(
    private val kind: Int,
    private val fragment: FindArtistsFragment2,
    private val findFriendsActivity: FindFriendsActivity?,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        DialogUtils.dismiss(fragment.progressDialog)
        // No toast shows once the fragment has left its activity.
        fragment.activity?.let { ToastUtils.show(0, it, it.getString(R.string.follow_all_failed)) }
    }
}
