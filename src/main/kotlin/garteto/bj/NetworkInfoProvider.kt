/*
 * Asks ConnectivityManager for the active network's capabilities on each invoke and maps its
 * transport to a label. Being a function type, it can be passed wherever a () -> NetworkInfo is
 * taken.
 */
package garteto.bj

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The kind of connection that the device is on now: "wifi", "cellular", "ethernet", "other" or "none". */
class NetworkInfoProvider(private val context: Context) : () -> NetworkInfoProvider.NetworkInfo {
    class NetworkInfo(val type: String)

    override fun invoke(): NetworkInfo {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        /**
         * A missing service, no active network or no capabilities all give "none".
         */
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkInfo("none")
        return NetworkInfo(
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        )
    }
}
