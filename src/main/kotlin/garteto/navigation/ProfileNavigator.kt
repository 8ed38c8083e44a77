/*
 * Starts the profile screen for a result, from an activity or through a fragment; both build the
 * same intent, carrying the user id and source, and the caller's request code comes back with the
 * result.
 */
package garteto.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.renlenex.studio.profile.ProfileActivity
import com.renlenex.user.model.ViewerUser

/** Opens a user's profile page. */
class ProfileNavigator {
    /**
     * A null activity means nothing starts; otherwise the result returns to this activity under
     * requestCode.
     */
    fun openProfile(activity: Activity?, requestCode: Int, user: ViewerUser?, userId: Long, origin: String?, extra: String?, source: String?) {
        activity?.startActivityForResult(
            Intent(activity, ProfileActivity::class.java).putExtra(ProfileActivity.KEY_USER_ID, userId).putExtra("source", source),
            requestCode,
        )
    }

    /** Opens the profile from [fragment], which hears the result. */
    fun openProfile(activity: Activity?, fragment: Fragment, requestCode: Int, user: ViewerUser?, userId: Long, origin: String?, extra: String?, source: String?) {
        if (activity == null) return
        // Started through the fragment, so the fragment hears the result.
        fragment.startActivityForResult(
            Intent(activity, ProfileActivity::class.java).putExtra(ProfileActivity.KEY_USER_ID, userId).putExtra("source", source),
            requestCode,
        )
    }
}
