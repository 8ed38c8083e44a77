/*
 * Tests the UserSession from Koin together with the user cache and the "user" preferences. A
 * session counts as logged in with either a cached user that has an API key or a stored token.
 * Logout clears the user, the token, the ad-free flag, the analytics user id and the network cache
 * directory, then runs its action. refreshUser loads the user from InMemoryUserApiServer, saves it
 * and passes it to the callback, while an unauthorised answer runs the logout action. awaitOnMain
 * drives the main looper until the job returned by refreshUser ends.
 */
package com.renlenex.user.userstate

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.renlenex.user.model.User
import com.renlenex.user.service.api.InMemoryUserApiServer
import garteto.preferences.Preferences
import garteto.token.TokenUseCase
import garteto.usersession.UserRequestCallback
import garteto.usersession.UserSession
import garteto.userusecase.UserCacheUseCase
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserStateManagerTest {
    private val koin = GlobalContext.get()
    private val session = koin.get<UserSession>()
    private val cache = koin.get<UserCacheUseCase>()
    private val preferences = koin.get<Preferences>(named("user"))

    @Test
    fun theSessionIsLoggedInWithAUserKeyOrAToken() {
        // The test expects the session to start logged out.
        assertFalse(session.isLoggedIn())
        cache.saveUser(User(5L, "api-key"))
        assertTrue(session.isLoggedIn())
        assertEquals(5L, session.getUserId())
        // Saving the same user with a null key drops the login, because no token is stored yet.
        cache.saveUser(User(5L, null))
        assertFalse(session.isLoggedIn())
        // A stored token on its own is enough to count as logged in.
        preferences.put("token", TokenUseCase.KEY_TOKEN)
        assertTrue(session.isLoggedIn())
    }

    @Test
    fun logoutClearsTheUserTokenAdFreeFlagAndNetworkCacheThenRunsTheAction() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        cache.saveUser(User(5L, "api-key"))
        preferences.put("token", TokenUseCase.KEY_TOKEN)
        preferences.put(true, "ad_remover_enabled")
        // Creates the network cache directory with one file in it, so that its removal can be
        // observed.
        val cacheDir = File(context.cacheDir, "network").apply { mkdirs(); File(this, "entry").writeText("x") }
        var loggedOut = false
        session.logout { loggedOut = true }
        assertTrue(loggedOut)
        assertNull(cache.getUser())
        assertEquals(User.EMPTY, session.getUser())
        assertFalse(koin.get<TokenUseCase>().hasToken())
        assertFalse(preferences.get("ad_remover_enabled", false))
        // Logout resets the analytics user id to -1.
        assertEquals(-1L, garteto.analytics.LocationInfo.userId)
        // The pause gives the removal of the cache directory time to finish before the check.
        Thread.sleep(200)
        assertFalse(cacheDir.exists())
    }

    /** Runs the main looper until [job], which resumes on it, is done. */
    private fun awaitOnMain(job: Job) {
        // Waits at most five seconds, and the final assert fails if the job is still active by
        // then.
        val deadline = System.currentTimeMillis() + 5000
        while (job.isActive && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertFalse(job.isActive)
    }

    @Test
    fun refreshUserSavesTheLoadedUserAndAnUnauthorisedAnswerLogsOut() {
        // createUnsafe skips the main-thread checks, and the state is set to RESUMED so that work
        // tied to this lifecycle is allowed to run.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val server = koin.get<InMemoryUserApiServer>()
        cache.saveUser(User(5L, "api-key"))
        server.user = User(5L, "api-key", "me@example.com")
        val loaded = mutableListOf<User>()
        val callback = object : UserRequestCallback {
            override fun onSuccess(user: User) { loaded += user }
            override fun onFailure(exception: Exception) {}
        }
        awaitOnMain(session.refreshUser(owner.lifecycle, callback) {})
        assertEquals("me@example.com", session.getUser().email)
        // The callback received exactly one user, the one now held by the session.
        assertEquals(listOf(session.getUser()), loaded)

        // With no user on the server, the refresh is answered as unauthorised, which makes
        // refreshUser log out and run the action.
        server.user = null
        var loggedOut = false
        awaitOnMain(session.refreshUser(owner.lifecycle, callback) { loggedOut = true })
        assertTrue(loggedOut)
        assertFalse(session.isLoggedIn())
    }
}
