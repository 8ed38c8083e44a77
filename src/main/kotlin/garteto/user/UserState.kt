package garteto.user

import com.renlenex.user.model.User

/** The user that the screens act for; [User.EMPTY] (id -1) while nobody is signed in. */
class UserState {
    var user: User = User.EMPTY

    val userId: Long get() = user.id

    fun isLoggedIn(): Boolean = user.id != -1L

    fun isRegistered(): Boolean = isLoggedIn()
}
