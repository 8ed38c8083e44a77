package garteto.settingsmanager

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.renlenex.analytics.settings.preview.PreviewController
import garteto.settingsmodel.SettingsParams
import garteto.settingsmodel.SettingsQuery
import garteto.settingsmodel.SettingsRequest
import garteto.settingsmodel.SettingsRequestParams
import garteto.settingsmodel.SettingsResult
import kotlinx.coroutines.Job
import java.io.File
import java.util.UUID

/**
 * Remote settings: builds each request, runs its reports on the main thread, keeps the settings last applied (in
 * [prefs], with their tag, time and the country that they were first loaded for) and completes when a load is done.
 */
class SettingsManager(
    val settingsService: SettingsService,
    val analytics: SettingsAnalytics,
    val countryCodeProvider: CountryCodeProvider,
    val previewController: PreviewController,
    val requestListener: RequestListener,
    private val prefs: SharedPreferences,
) {
    /**
     * Posted tasks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    val completion = Job()

    /** The settings in force. */
    var settings: JsonElement = JsonNull.INSTANCE
        private set

    fun buildRequestParams(params: SettingsParams) = SettingsRequestParams(UUID.randomUUID().toString(), params.preview)

    fun post(task: Runnable) {
        handler.post(task)
    }

    /** The settings kept from the last applied load, cached; nothing to apply before the first. */
    fun loadSettings(query: SettingsQuery): SettingsResult {
        // Only the first non-null code is saved; apply() updates memory at once, so the read below
        // already sees it.
        if (!prefs.contains(KEY_COUNTRY) && query.countryCode != null) prefs.edit().putString(KEY_COUNTRY, query.countryCode).apply()
        val country = prefs.getString(KEY_COUNTRY, null)
        // Without saved settings the result is neither applied nor cached, but it still carries
        // the country.
        val saved = prefs.getString(KEY_SETTINGS, null) ?: return SettingsResult(JsonNull.INSTANCE, false, countryCode = country)
        // Saved settings come back applied and cached; a missing time reads as 0.
        return SettingsResult(JsonParser.parseString(saved), true, prefs.getString(KEY_TAG, null), country, true, prefs.getLong(KEY_TIME, 0))
    }

    /** [state] is in force from now on; applied settings are kept for the next start. */
    fun applySettings(isApplied: Boolean, state: JsonElement, tag: String?) {
        // The in-memory state always changes; unapplied settings are not kept for the next start.
        settings = state
        if (isApplied) {
            // One edit writes settings, tag and time together; a null tag removes the stored tag.
            prefs.edit().putString(KEY_SETTINGS, state.toString()).putString(KEY_TAG, tag).putLong(KEY_TIME, System.currentTimeMillis()).apply()
        }
    }

    private companion object {
        const val KEY_SETTINGS = "settings"
        const val KEY_TAG = "settings_tag"
        const val KEY_TIME = "settings_time"
        const val KEY_COUNTRY = "settings_country"
    }
}

/** Where settings come from: a local config file, which goes before the server, and the server. */
class SettingsService(val localConfig: LocalConfig, private val server: SettingsServer) {
    val completion = Job()

    fun fetch(request: SettingsRequest): SettingsResult? = server.fetch(request)
}

/** The settings server's API. */
fun interface SettingsServer {
    fun fetch(request: SettingsRequest): SettingsResult?
}

/** A settings file on the device, read as JSON. */
class LocalConfig(private val file: File) {
    class Config(val content: JsonElement)

    fun isAvailable() = file.isFile

    fun load() = Config(JsonParser.parseString(file.readText()))
}

/** Told when a settings request starts. */
fun interface RequestListener {
    fun onRequestStarted(id: String)
}

fun interface CountryCodeProvider {
    fun getCountryCode(): String?
}

/** What settings requests report: the device, the subscription and the network. */
class SettingsAnalytics(private val deviceId: String, val subscription: SubscriptionState, val network: NetworkMonitor) {
    class DeviceInfo(private val id: String) {
        fun id() = id
    }

    fun device() = DeviceInfo(deviceId)
}

class SubscriptionState(var status: String)

/** The device's network: its kind now, and work to run once it connects. */
class NetworkMonitor(context: Context) {
    class State(val type: String)

    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    fun state(): State {
        /**
         * No connectivity service, or no active network, leaves caps null.
         */
        val caps = connectivity?.activeNetwork?.let { connectivity.getNetworkCapabilities(it) }
        return State(
            when {
                // Checked first, so a Wi-Fi network without internet capability reports
                // NO_INTERNET; Wi-Fi wins over cellular.
                caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> "NO_INTERNET"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                else -> "OTHER"
            }
        )
    }

    /** Runs [task] once, when a network is next available. */
    fun onConnected(task: Runnable) {
        // Each call registers its own callback; with no connectivity service the task never runs.
        connectivity?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Unregistering first limits the task to one run even if availability fires again;
                // the task runs on the callback's thread.
                connectivity.unregisterNetworkCallback(this)
                task.run()
            }
        })
    }
}
