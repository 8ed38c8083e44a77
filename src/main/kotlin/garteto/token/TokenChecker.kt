package garteto.token

import garteto.di.ServiceLocator
import garteto.usersession.UserSession

/** The signed-in user's session, whose API key requests carry, looked up on first use. */
object TokenChecker {
    /**
     * It is resolved on the first read of value, not when TokenChecker loads.
     */
    @JvmField val lazyCheck: Lazy<UserSession> = ServiceLocator.lazy(null, UserSession::class.java)
}
