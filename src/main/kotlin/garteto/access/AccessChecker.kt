package garteto.access

import android.app.Activity
import garteto.di.ServiceLocator
import garteto.usersession.UserSession

/** Whether the user may act on items (like, save): only when signed in. */
object AccessChecker {
    /**
     * The session is looked up on every call, so a sign-in or sign-out shows at once.
     */
    fun check(activity: Activity): Boolean = ServiceLocator.get(activity, UserSession::class.java).isLoggedIn()
}
