package garteto.followerrors

import android.app.Activity
import android.widget.Toast
import com.renlenex.studio.R
import com.renlenex.user.model.ViewerUser
import garteto.findartists.UserFollowFragment

/** A follow of [user] failed: the user is told, and the button shows the user as not followed. */
class FollowErrorCallback(private val fragment: UserFollowFragment, private val kind: Int, private val user: ViewerUser, private val activity: Activity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The model is reset along with the button, so a later bind also shows the user as not
        // followed. The error itself is not shown.
        user.isFollowing = false
        fragment.followButtonState.setActive(false)
        Toast.makeText(activity, R.string.gen_error, Toast.LENGTH_SHORT).show()
    }
}
