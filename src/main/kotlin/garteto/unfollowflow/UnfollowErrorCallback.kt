package garteto.unfollowflow

import android.app.Activity
import com.renlenex.studio.R
import com.renlenex.user.model.ViewerUser
import garteto.findartists.UserFollowFragment

/** An unfollow of [user] failed: the user is told, and the button still shows the user as followed. */
class UnfollowErrorCallback(private val fragment: UserFollowFragment, private val kind: Int, private val user: ViewerUser, private val activity: Activity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The user model and the button both go back to followed, so the two agree.
        user.isFollowing = true
        fragment.followButtonState.setActive(true)
        garteto.utils.ToastUtils.showMessageRes(activity, R.string.gen_error)
    }
}
