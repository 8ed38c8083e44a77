package garteto.requestcallback

import android.util.Log
import garteto.settingsmodel.SettingsRequestParams

/** A settings request's posted report, picked by [kind]: 14 logs that the saved settings are read. */
class RequestCallback(private val params: SettingsRequestParams, private val kind: Int) : Runnable {
    override fun run() {
        // Only kind 14 does anything; other kinds are ignored.
        when (kind) {
            14 -> Log.d("RemoteSettings", "request ${params.id}: reading the saved settings")
        }
    }
}
