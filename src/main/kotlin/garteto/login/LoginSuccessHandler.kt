package garteto.login

import android.app.Activity
import com.renlenex.localnotification.NotifierActions
import garteto.notifier.Notifier

/** What follows a sign-in: the app is told that the user changed. */
object LoginSuccessHandler {
    @JvmStatic
    fun onLoginSuccess(activity: Activity) {
        // Only the notifier action is sent; no screen is opened here.
        Notifier.notifyAction(activity, NotifierActions.ACTION_UPDATE_USER)
    }
}
