// Stand-in for the sign-in service, which is not rebuilt here: its sign-in screen signs in the one local account
// that the in-memory user server holds (InMemoryUserApiServer.LOCAL_ACCOUNT), without asking, then closes. The app
// loads the account through its own user request and token, as after a real sign-in. Facebook, VK and LINE sign-in
// stay off, and signing in grants no subscription or purchase.
package garteto.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.renlenex.user.model.User
import com.renlenex.user.service.api.InMemoryUserApiServer
import garteto.preferences.Preferences
import garteto.token.TokenUseCase
import garteto.usersession.UserRequestCallback
import garteto.usersession.UserSession
import garteto.userusecase.UserCacheUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class StandInLoginLauncher : LoginLauncher {
    override suspend fun openLogin(activity: Activity, data: Bundle, source: String): LoginResult {
        val result = CompletableDeferred<LoginResult>()
        pending = result
        activity.startActivity(Intent(activity, StandInLoginActivity::class.java))
        return result.await()
    }
}

/** How the sign-in that is open now ends. */
private var pending: CompletableDeferred<LoginResult>? = null

/** The sign-in screen: it signs the local account in and closes; closed before that, the sign-in is cancelled. */
class StandInLoginActivity : ComponentActivity() {
    private val server: InMemoryUserApiServer by inject()
    private val preferences: Preferences by inject(named("user"))
    private val cache: UserCacheUseCase by inject()
    private val session: UserSession by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = InMemoryUserApiServer.LOCAL_ACCOUNT
        server.user = account
        preferences.put(account.key, TokenUseCase.KEY_TOKEN)
        cache.saveUser(User(id = account.id))
        lifecycleScope.launch {
            var loaded = false
            val callback = object : UserRequestCallback {
                override fun onSuccess(user: User) { loaded = true }
                override fun onFailure(exception: Exception) {}
            }
            session.refreshUser(lifecycle, callback) {}.join()
            if (!loaded) {
                preferences.remove(TokenUseCase.KEY_TOKEN)
                cache.clearCache()
            }
            pending?.complete(if (loaded) LoginResult.LoggedIn else LoginResult.Cancelled)
            finish()
        }
    }

    override fun onDestroy() {
        pending?.complete(LoginResult.Cancelled)
        super.onDestroy()
    }
}
