/*
 * The session's contract: login state, the current user and its id, API key sync, refreshing the
 * user, and logout.
 */
package garteto.usersession

import androidx.lifecycle.Lifecycle
import com.renlenex.user.model.User
import kotlinx.coroutines.Job

/** The signed-in user's session. */
interface UserSession {
    fun logout(logoutAction: () -> Unit)
    fun isLoggedIn(): Boolean
    fun syncApiKey()
    fun refreshUser(lifecycle: Lifecycle, callback: UserRequestCallback?, logoutAction: () -> Unit): Job
    fun notifyUserUpdate()
    fun getUser(): User
    fun getUserId(): Long
}
