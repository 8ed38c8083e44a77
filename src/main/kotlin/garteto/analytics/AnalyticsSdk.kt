package garteto.analytics

import garteto.di.AppContextProvider
import garteto.model.NetRequest
import garteto.provider.BooleanProvider
import java.io.File

/** The analytics SDK as the network monitoring sees it: its settings and the log of monitored requests. */
class AnalyticsSdk(private val settings: SdkSettings, val requestLogger: RequestLogger?) {
    fun sdkSettings(): SdkSettings = settings

    /** Where the SDK keeps its batch files. */
    val fileDirectory: File
        get() = File(AppContextProvider.getContext().filesDir, "analytics")

    /** Whether the settings preview is on: its screens are not in the program, so it never is. */
    val isAppPreviewEnabledProvider = BooleanProvider { false }

    /** [requestUrl] and [analyticSettingUrl] are the SDK's own endpoints; null leaves the defaults. */
    class SdkSettings(
        val requestUrl: String?,
        val analyticSettingUrl: String?,
        private val debugMode: () -> Boolean,
    ) {
        /**
         * Wraps the lambda itself, not its current value.
         */
        fun debugMode(): BooleanProvider = BooleanProvider(debugMode)
    }

    /** Keeps every request that it is given, in order. */
    class RequestLogger {
        private val requests = mutableListOf<NetRequest>()

        /**
         * Synchronized with loggedRequests, so requests may be logged from any thread.
         */
        @Synchronized
        fun logRequest(request: NetRequest) {
            requests += request
        }

        @Synchronized
        fun loggedRequests(): List<NetRequest> = requests.toList()
    }
}
