package garteto.signin

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import garteto.login.LoginLauncher
import kotlinx.coroutines.launch

/** Opens the sign-in screen. */
fun interface SignInLauncher {
    fun openSignInScreen(activity: Activity)
}

/** Sign-in through the app's login launcher, for the page that [source] names. */
class LoginSignInLauncher(private val loginLauncher: LoginLauncher, private val source: String) : SignInLauncher {
    /**
     * Needs a ComponentActivity or the cast throws; the launch is cancelled when that activity is
     * destroyed.
     */
    override fun openSignInScreen(activity: Activity) {
        (activity as ComponentActivity).lifecycleScope.launch { loginLauncher.openLogin(activity, Bundle(), source) }
    }
}
