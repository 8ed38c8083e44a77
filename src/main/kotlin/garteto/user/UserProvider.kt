package garteto.user

import garteto.usersession.UserSession

/** The signed-in user, from the user's session. */
class UserProvider(private val userSession: UserSession) {
    /**
     * Read from the session on each access, never cached here.
     */
    val user get() = userSession.getUser()

    /**
     * The session's id rendered as text.
     */
    fun getStudioUserId() = userSession.getUserId().toString()
}
