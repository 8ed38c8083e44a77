package garteto.login

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import garteto.loginresult.LoginResultCallback
import kotlinx.coroutines.launch

/** How a sign-in ended. */
sealed class LoginResult {
    object LoggedIn : LoginResult()
    object Cancelled : LoginResult()
}

/** Opens the sign-in flow and suspends until it ends. */
interface LoginLauncher {
    suspend fun openLogin(activity: Activity, data: Bundle, source: String): LoginResult

    /** [callback] hears how each sign-in that its fragment opens through [launchLogin] ends, while the fragment lives. */
    fun addLoginCallback(callback: LoginResultCallback) {
        val fragment = callback.fragment
        // One callback per fragment: adding another replaces the first.
        loginCallbacks[fragment] = callback
        // Dropping the entry on destroy lets the fragment go; its later results reach no one.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) loginCallbacks.remove(fragment) })
    }

    /** Opens sign-in from [fragment] with [data], then hands [callback] how it ended. */
    fun requestLogin(fragment: Fragment, data: Bundle, source: String, callback: (LoginResult) -> Unit) {
        // Without an activity no sign-in opens and callback is never told.
        val activity = fragment.activity ?: return
        fragment.lifecycleScope.launch { callback(openLogin(activity, data, source)) }
    }

    /** Opens sign-in from [fragment], then tells the fragment's callback how it ended. */
    fun launchLogin(data: Bundle, fragment: Fragment, source: String) {
        val activity = fragment.activity ?: return
        fragment.lifecycleScope.launch {
            val result = openLogin(activity, data, source)
            // Nothing is told when no callback was added for this fragment.
            loginCallbacks[fragment]?.onLoginResult(result)
        }
    }
}

private val loginCallbacks = HashMap<Fragment, LoginResultCallback>()
