package garteto.notifier

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Announces an action to the app's receivers as a broadcast limited to this package. */
class ActionNotifier(private val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun notifyAction(action: String) {
        // setPackage limits the broadcast to this app's receivers.
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }

    /** The same, sent later from the main thread. */
    fun postAction(action: String) {
        // Posted to the main looper, so it runs after the main thread's current work, even when
        // called from it.
        mainHandler.post { notifyAction(action) }
    }

    companion object {
        fun notify(notifier: ActionNotifier, action: String) = notifier.notifyAction(action)
    }

    /** Each announcement of [action] while the live data is observed. */
    fun getActionLiveData(action: String): LiveData<Unit> = observe(action).asLiveData()

    /** Each announcement of [action] while the flow is collected. */
    fun observe(action: String): Flow<Unit> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // trySend never blocks the receiver; when the flow's buffer is full, the
                // announcement is dropped.
                trySend(Unit)
            }
        }
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts of this action out.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Unregistered when collection stops, so each collector holds its own receiver only while
        // it collects.
        awaitClose { context.unregisterReceiver(receiver) }
    }
}
