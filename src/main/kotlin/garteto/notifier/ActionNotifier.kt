package garteto.notifier

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

/** Announces an action to the app's receivers as a broadcast limited to this package. */
class ActionNotifier(private val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun notifyAction(action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }

    /** The same, sent later from the main thread. */
    fun postAction(action: String) {
        mainHandler.post { notifyAction(action) }
    }
}
