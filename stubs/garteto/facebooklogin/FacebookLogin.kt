// Stand-in for the app's Facebook sign-in (a sign-in service, not rebuilt here): nobody is signed in, and each
// sign-in ends cancelled, so no Facebook friends are ever found.
package garteto.facebooklogin

import android.app.Activity
import garteto.findartists.FacebookFriendsCallback

class FacebookLoginCallback(private val friendsCallback: FacebookFriendsCallback) {
    fun onCancel() = friendsCallback.onFriendsLoaded(null)
}

object FacebookSessionHelper {
    @JvmStatic
    fun isLoggedIn() = false

    @JvmStatic
    fun login(activity: Activity?, callbackManager: Any?, callback: FacebookLoginCallback, readOnly: Boolean, vararg permissions: String) =
        callback.onCancel()
}
