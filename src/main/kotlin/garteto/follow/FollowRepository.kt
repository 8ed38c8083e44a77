package garteto.follow

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import garteto.login.LoginLauncher
import garteto.login.LoginResult
import garteto.usersession.UserSession
import kotlinx.coroutines.launch

/** The app's follow server: records that a user follows another. */
interface FollowApi {
    fun follow(userId: Long, targetId: Long, source: String)

    fun unfollow(userId: Long, targetId: Long)

    /** The ids of the users that [userId] follows. */
    fun following(userId: Long): Set<Long>

    /** The ids of the users that follow [userId]. */
    fun followers(userId: Long): Set<Long>
}

/** Follows a user for the signed-in user; a guest is asked to sign in first, and follows once signed in; then [onFollowed]. */
class FollowRepository(private val session: UserSession, private val loginLauncher: LoginLauncher, private val api: FollowApi) {
    @JvmOverloads
    fun follow(activity: Activity, userId: Long, source: String, onFollowed: () -> Unit = {}) {
        // Signed in: follow at once and report.
        if (session.isLoggedIn()) {
            api.follow(session.getUserId(), userId, source)
            return onFollowed()
        }
        (activity as? LifecycleOwner)?.lifecycleScope?.launch {
            // Follows only when login reports success and the session agrees. Otherwise onFollowed
            // is never called.
            if (loginLauncher.openLogin(activity, Bundle(), source) == LoginResult.LoggedIn && session.isLoggedIn()) {
                // The id is read after login, so it belongs to the user who just signed in.
                api.follow(session.getUserId(), userId, source)
                onFollowed()
            }
        }
    }
}
