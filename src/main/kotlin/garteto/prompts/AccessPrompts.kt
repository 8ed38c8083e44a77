package garteto.prompts

import android.app.Activity
import garteto.di.ServiceLocator
import garteto.login.LoginLauncher
import garteto.signin.LoginSignInLauncher

/** Asks a signed-out user to sign in before acting on an item. */
object AccessPrompts {
    /**
     * Looks up LoginLauncher on every call and opens sign-in with source "challenges".
     */
    fun show(activity: Activity) =
        LoginSignInLauncher(ServiceLocator.get(activity, LoginLauncher::class.java), "challenges").openSignInScreen(activity)
}
