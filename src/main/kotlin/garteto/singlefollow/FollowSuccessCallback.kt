package garteto.singlefollow

import android.app.Activity
import com.renlenex.user.model.ViewerUser
import garteto.findartists.FindArtistsFragment2

/** [user] was followed: the row's button shows it, and follow taps work again. */
class FollowSuccessCallback(
    private val fragment: FindArtistsFragment2,
    private val kind: Int,
    private val user: ViewerUser,
    private val activity: Activity?,
) {
    fun onSuccess() {
        user.isFollowing = true
        fragment.followActionEnabled = true
        // Only the followed user's row is redrawn, and only while the fragment still has an
        // adapter.
        fragment.adapter?.let { it.notifyItemChanged(it.findUserPosition(user.id)) }
    }
}
