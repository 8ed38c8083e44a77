package garteto.social

import com.renlenex.user.model.ViewerUser
import garteto.findartists.UserFollowFragment

/** [user] is no longer followed: the button shows it. */
class UnfollowSuccessCallback(fragment: UserFollowFragment, private val user: ViewerUser, private val onState: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        user.isFollowing = false
        // The button hears false after the user model already says not following.
        onState(false)
    }
}
