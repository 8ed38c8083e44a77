package garteto.loginflow

import garteto.findartists.UserFollowFragment
import garteto.login.LoginResult

/** The end of a sign-in opened to follow the screen's user: once signed in, the user is followed. */
class LoginResultCallback(private val fragment: UserFollowFragment, private val kind: Int) : (LoginResult) -> Unit {
    override fun invoke(result: LoginResult) {
        val user = fragment.user ?: return
        // Stops unless signed in and still added; the follow uses the fragment's view lifecycle.
        if (result != LoginResult.LoggedIn || !fragment.isAdded) return
        // The failure callback is empty, so the button keeps its state.
        com.renlenex.studio.renlenex.profile.util.followUser(fragment.viewLifecycleOwner, user.id, false,
            { user.isFollowing = true; fragment.followButtonState.setActive(true) }, {})
    }
}
