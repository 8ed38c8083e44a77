package garteto.runnable

import com.facebook.internal.FetchedAppSettingsManager

/** A task run on the SDK's executor; [kind] 15 fetches the settings of the app whose id is [target] afresh. */
class TaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        // Other kinds do nothing. For kind 15, the target must be a String or the cast throws.
        if (kind == 15) FetchedAppSettingsManager.queryAppSettings(target as String, true)
    }
}
