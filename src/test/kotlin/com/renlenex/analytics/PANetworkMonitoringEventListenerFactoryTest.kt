/*
 * Checks which calls the network monitoring factory watches and what it logs. create returns
 * EventListener.NONE for the SDK's own logging URL, for a null SDK and for an SDK without a
 * request logger, and an AnalyticsEventListener otherwise. The second test drives the listener's
 * callbacks by hand, with no network, and reads the single logged request.
 */
package com.renlenex.analytics

import garteto.analytics.AnalyticsEventListener
import garteto.analytics.AnalyticsSdk
import garteto.analytics.LocationInfo
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.SocketTimeoutException

class PANetworkMonitoringEventListenerFactoryTest {
    private val client = OkHttpClient()
    private fun call(url: String) = client.newCall(Request.Builder().url(url).build())

    @Test
    fun skipsTheSdksOwnRequestsAndCallsWithNoSdkOrLogger() {
        val logger = AnalyticsSdk.RequestLogger()
        val sdk = AnalyticsSdk(AnalyticsSdk.SdkSettings("https://sdk.example/log", null) { true }, logger)
        val factory = PANetworkMonitoringEventListenerFactory(sdk)
        // The call URL equals the SDK's logging URL, so the factory skips it.
        assertSame(EventListener.NONE, factory.create(call("https://sdk.example/log")))
        assertTrue(factory.create(call("https://api.example/users")) is AnalyticsEventListener)
        LocationInfo.current = null
        assertSame(EventListener.NONE, PANetworkMonitoringEventListenerFactory(null).create(call("https://api.example/users")))
        val noLogger = AnalyticsSdk(AnalyticsSdk.SdkSettings(null, null) { false }, null)
        assertSame(EventListener.NONE, PANetworkMonitoringEventListenerFactory(noLogger).create(call("https://api.example/users")))
    }

    @Test
    fun aTimedOutCallIsLoggedAs408AndTheSettingsCallIsMarkedFull() {
        val logger = AnalyticsSdk.RequestLogger()
        val sdk = AnalyticsSdk(AnalyticsSdk.SdkSettings(null, "https://settings.example/api/settings") { true }, logger)
        val factory = PANetworkMonitoringEventListenerFactory(sdk)
        val call = call("https://settings.example/api/settings")
        val listener = factory.create(call)
        // The callbacks are invoked by hand; callStart followed by callFailed yields one finished
        // entry.
        listener.callStart(call)
        listener.callFailed(call, SocketTimeoutException())
        val logged = logger.loggedRequests().single()
        // single() fails unless exactly one request was logged; the socket timeout is recorded as
        // HTTP 408.
        assertEquals(408, logged.resCode)
        // The URL matches the settings URL given to SdkSettings, which marks this call as full.
        assertEquals("full", logged.siProcessing)
        assertTrue(logged.debugTracking)
    }
}
