/*
 * On each tap, a new Facebook login request is built and its callback manager is handed to the
 * session helper. That helper's callback chain ends in the fragment's friends callback.
 */
package garteto.social

import android.view.View
import com.renlenex.user.model.ViewerUser
import garteto.facebookauth.FacebookLoginRequest
import garteto.facebooklogin.FacebookLoginCallback
import garteto.facebooklogin.FacebookSessionHelper
import garteto.findartists.FacebookFriendsCallback
import garteto.findartists.FindArtistsFragment2

/** "Connect" on the Facebook friends list: signs in to Facebook, then lists the friends found. */
class FacebookConnectClickListener(private val fragment: FindArtistsFragment2) : View.OnClickListener {
    override fun onClick(view: View) {
        val request = FacebookLoginRequest().also { it.create() }
        // A new empty list goes to the friends callback on each tap, so friends from an earlier
        // tap are not carried over.
        FacebookSessionHelper.login(fragment.activity, request.callbackManager,
            FacebookLoginCallback(FacebookFriendsCallback(fragment, ArrayList<ViewerUser>())), true, "email")
    }
}
