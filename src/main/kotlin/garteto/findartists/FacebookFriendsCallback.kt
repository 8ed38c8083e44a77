package garteto.findartists

import androidx.fragment.app.Fragment
import com.renlenex.user.model.ViewerUser

/** The user's Facebook friends among the app's users, or null when Facebook sign-in did not happen: the list shows them. */
class FacebookFriendsCallback(private val fragment: Fragment, private val users: ArrayList<ViewerUser>) {
    fun onFriendsLoaded(friends: List<ViewerUser>?) {
        // Null adds nothing, but users keeps whatever earlier calls added.
        users.addAll(friends.orEmpty())
        if (fragment is FindArtistsFragment) fragment.facebookCountView?.let {
            // The count covers all users collected so far. friends != null tells whether sign-in
            // happened.
            FindArtistsFragment.setCountText(it, friends != null, users.size, fragment.getString(2132018672, users.size.toString()))
        }
        // A detached page gets no items and no success call.
        if (fragment !is FindArtistsFragment2 || fragment.activity == null) return
        fragment.adapter?.addItems(users)
        fragment.onSuccess(users.size)
    }
}
