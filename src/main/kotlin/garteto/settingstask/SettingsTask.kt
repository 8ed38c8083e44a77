package garteto.settingstask

import android.util.Log
import garteto.settingsmanager.SettingsManager
import garteto.settingsmodel.SettingsRequestParams

/** A settings manager's posted report, picked by [kind]: 20 logs that a request started and for which preview. */
class SettingsTask(private val kind: Int, private val params: SettingsRequestParams, private val manager: SettingsManager) : Runnable {
    override fun run() {
        // Only kind 20 does anything; any other kind runs as a no-op.
        when (kind) {
            // Reads manager.settings when the task runs, not when it is posted.
            20 -> Log.d("RemoteSettings", "request ${params.id} started, preview ${params.preview?.target}, in force: ${manager.settings}")
        }
    }
}
