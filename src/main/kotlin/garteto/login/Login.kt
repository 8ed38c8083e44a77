package garteto.login

import android.app.Activity
import android.os.Bundle

/** How a sign-in ended. */
sealed class LoginResult {
    object LoggedIn : LoginResult()
    object Cancelled : LoginResult()
}

/** Opens the sign-in flow and suspends until it ends. */
interface LoginLauncher {
    suspend fun openLogin(activity: Activity, data: Bundle, source: String): LoginResult
}
