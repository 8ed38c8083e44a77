package garteto.xH

import android.content.Context
import garteto.network.NetworkUtils

/** Tells whether the device is online. */
class NetworkStatusService(private val context: Context) {
    /**
     * Asked anew on each call; nothing is cached here.
     */
    fun isConnected(): Boolean = NetworkUtils.isNetworkAvailable(context)
}
