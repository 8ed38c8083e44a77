package garteto.notifier

import android.content.Context
import android.content.Intent

/** Tells the app's own receivers of an action, as a broadcast limited to this package. */
object Notifier {
    @JvmStatic
    fun notifyAction(context: Context, action: String) {
        // Setting the package keeps receivers in other apps from getting this broadcast.
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
