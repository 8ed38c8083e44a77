package garteto.network

import android.content.Context

/** Whether the device is online now. */
class NetworkStatusProvider(private val context: Context) {
    /**
     * Asks each time; nothing is cached, so a later call can differ.
     */
    fun isConnected(): Boolean = NetworkUtils.isConnected(context)
}
