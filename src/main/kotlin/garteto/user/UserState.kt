package garteto.user

import com.renlenex.user.model.User
import garteto.usersession.UserSession
import garteto.userusecase.UserCacheUseCase

/** The user that the screens act for, read from and written to the one [session]; [User.EMPTY] (id -1) while nobody is signed in. */
class UserState(private val session: UserSession, private val cache: UserCacheUseCase) {
    var user: User
        get() = session.getUser()
        set(value) {
            // Saves first, then notifies. The getter reads the session each time, not a copy.
            cache.saveUser(value)
            session.notifyUserUpdate()
        }

    val userId: Long get() = session.getUserId()

    fun isLoggedIn(): Boolean = session.isLoggedIn()

    /**
     * Same as isLoggedIn: a signed-in user counts as registered.
     */
    fun isRegistered(): Boolean = isLoggedIn()
}
