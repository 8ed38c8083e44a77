/*
 * Supplies OkHttp with a per-call EventListener that reports request timing through the analytics
 * SDK's request logger. It skips calls to the analytics request endpoint itself, and it skips all
 * calls while no SDK or logger is available. The request URL, the settings URL and the debug flag
 * come from the SDK settings. Each one is cached in an AtomicReference once it resolves to a
 * non-null value, and lookups go through a lock on that reference.
 */
package com.renlenex.analytics

import java.util.concurrent.atomic.AtomicReference
import garteto.analytics.AnalyticsEventListener
import garteto.analytics.AnalyticsSdk
import garteto.analytics.LocationInfo
import okhttp3.Call
import garteto.datatype.DataTypeDeserializer
import okhttp3.EventListener
import garteto.provider.BooleanProvider

/**
 * These fallbacks are returned whenever the SDK or its settings give no URL, and they are never
 * cached.
 */
private const val DEFAULT_REQUEST_URL = "https://analytics.example/requests"
private const val DEFAULT_SETTINGS_URL = "https://settings.example/api/settings"

class PANetworkMonitoringEventListenerFactory(
    private val analytics: AnalyticsSdk?,
) : EventListener.Factory {
    // Values read from the SDK settings, cached once resolved
    private val debugModeCache = AtomicReference<Boolean?>(null)
    private val settingsUrlCache = AtomicReference<String?>(null)
    private val requestUrlCache = AtomicReference<String?>(null)
    /**
     * This single instance is shared as the time provider by every listener this factory creates.
     */
    private val eventBuffer = DataTypeDeserializer()

    /**
     * A constructor argument takes precedence, otherwise LocationInfo.current is used when it is
     * an AnalyticsSdk. When neither exists, every lookup below falls back.
     */
    private fun resolveAnalytics(): AnalyticsSdk? {
        return analytics ?: (LocationInfo.current as? AnalyticsSdk)
    }

    override fun create(call: Call): EventListener {
        val url = call.request().url.toString()

        // Requests to the analytics endpoint itself are not monitored
        val targetUrl =
            requestUrlCache.get() ?: synchronized(requestUrlCache) {
                // Only a URL supplied by the settings is cached, so while the fallback is in use,
                // each call tries to resolve the URL again.
                resolveAnalytics()?.sdkSettings()?.requestUrl?.also { requestUrlCache.set(it) }
                    ?: DEFAULT_REQUEST_URL
            }

        // This is an exact string match. A URL that differs only by a query string or a trailing
        // slash is still monitored.
        if (url == targetUrl) return EventListener.NONE

        val sdk =
            resolveAnalytics() ?: return EventListener.NONE

        val requestLogger =
            sdk.requestLogger ?: return EventListener.NONE

        // The debug flag and the settings URL are passed as function references, so they are
        // resolved when the listener calls them and not at creation time.
        return AnalyticsEventListener(
            timeProvider = eventBuffer,
            trackEvent = requestLogger::logRequest,
            isDebugMode = ::isDebugMode,
            analyticSettingUrlProvider = ::analyticSettingsUrlProvider
        )
    }

    internal fun isDebugMode(): Boolean {
        // False is returned without caching when no SDK resolves, so a later call can still pick
        // up the real setting.
        return debugModeCache.get() ?: synchronized(debugModeCache) {
            resolveAnalytics()?.let { sdk ->
                ((sdk.sdkSettings().debugMode() as BooleanProvider).get() as Boolean)
                    .also { debugModeCache.set(it) }
            } ?: false
        }
    }

    internal fun analyticSettingsUrlProvider(): String {
        return settingsUrlCache.get() ?: synchronized(settingsUrlCache) {
            resolveAnalytics()?.sdkSettings()?.analyticSettingUrl
                ?.also { settingsUrlCache.set(it) } ?: DEFAULT_SETTINGS_URL
        }
    }
}
