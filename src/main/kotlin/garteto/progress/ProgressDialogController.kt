package garteto.progress

import android.app.Activity
import android.app.Dialog
import java.lang.ref.WeakReference

/** A progress dialog over an activity, shown while a task runs. */
class ProgressDialogController(activity: Activity, val dialog: Dialog) {
    /**
     * Weak, so the controller does not keep a finished activity alive.
     */
    val activityRef = WeakReference(activity)
}
