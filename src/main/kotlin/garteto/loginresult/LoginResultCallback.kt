package garteto.loginresult

import garteto.findartists.FindArtistsFragment2
import garteto.login.LoginResult

/** The end of a sign-in opened to follow a list's users: once signed in, they are all followed. */
class LoginResultCallback(@JvmField val fragment: FindArtistsFragment2, private val kind: Int) {
    fun onLoginResult(result: LoginResult) {
        // Cancelled sign-ins do nothing; source is read when the result comes.
        if (result == LoginResult.LoggedIn) fragment.followAllArtists(fragment.source)
    }
}
