package garteto.requesttask

import android.util.Log
import garteto.settingsmodel.SettingsRequestParams

/** A settings request's posted report, picked by [kind]: 21 logs that no local config applies, so the server is asked. */
class RequestTask(private val params: SettingsRequestParams, private val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 21 does nothing.
        when (kind) {
            21 -> Log.d("RemoteSettings", "request ${params.id}: no local config, loading from the server")
        }
    }
}
