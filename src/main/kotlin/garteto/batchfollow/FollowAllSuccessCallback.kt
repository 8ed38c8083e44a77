package garteto.batchfollow

import com.renlenex.studio.renlenex.profile.activity.FindFriendsActivity
import garteto.findartists.FindArtistsFragment2
import garteto.util.DialogUtils

/** All of the list's users were followed: each shows as followed, and the find-friends screen ends. */
class FollowAllSuccessCallback(
    private val fragment: FindArtistsFragment2,
    private val kind: Int,
    private val findFriendsActivity: FindFriendsActivity?,
    private val source: String?,
) : () -> Unit {
    override fun invoke() {
        // The progress dialog closes first.
        DialogUtils.dismiss(fragment.progressDialog)
        // Every row is marked followed locally and the whole list redrawn; nothing is reloaded.
        fragment.adapter?.let { adapter -> adapter.items.forEach { it.isFollowing = true }; adapter.notifyDataSetChanged() }
        // When there is no find-friends screen, nothing ends.
        findFriendsActivity?.finish()
    }
}
