package garteto.followflow

import garteto.findartists.UserFollowFragment

/** Shows a new follow state of the screen's user on its follow button. */
class FollowStateCallback(private val fragment: UserFollowFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(following: Boolean) {
        // Only the button changes here. The user model is left as it is.
        fragment.followButtonState.setActive(following)
    }
}
