package garteto.notification

import garteto.notifier.ActionNotifier

/** Sends an action to the app's listeners. */
class Notifier(private val actionNotifier: ActionNotifier) {
    /**
     * Sent at once through the broadcast, on the calling thread.
     */
    fun sendAction(action: String) {
        actionNotifier.notifyAction(action)
    }
}
