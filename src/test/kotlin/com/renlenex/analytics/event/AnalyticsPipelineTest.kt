/*
 * Runs the analytics upload path end to end against InMemoryAnalyticsServer, used as an OkHttp
 * interceptor that keeps the posted batches. Tracked events and user attributes reach it as JSON
 * batches, each with a header naming the session, the device and the user. The tests poll the
 * server until the wanted content shows up. A fast upload config is stored before each test so
 * uploads and retries happen within milliseconds, and the user id is reset after each test because
 * LocationInfo is global.
 */
package com.renlenex.analytics.event

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.renlenex.analytics.server.InMemoryAnalyticsServer
import com.renlenex.studio.LauncherActivity
import garteto.analytics.AnalyticsComponent
import garteto.analytics.AnalyticsSdk
import garteto.analytics.LocationInfo
import garteto.events.AnalyticsEvent
import garteto.model.Attribute
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class AnalyticsPipelineTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * An SDK with no URLs, a predicate returning false and no request logger, handed to the
     * plugins built in the later tests.
     */
    private val sdk = AnalyticsSdk(AnalyticsSdk.SdkSettings(null, null) { false }, null)

    /** The upload config as the settings store it: batches go out 50 ms after an event, a retry 50 ms after a failure. */
    @Before
    fun storeQuickUploadConfig() {
        // commit() writes synchronously, so the config is stored before any plugin reads it.
        context.getSharedPreferences("analytics_sdk", Context.MODE_PRIVATE).edit()
            .putString("analytics_data_upload_config_key", """{"minDelayMs":50,"defaultIntervalMs":50,"maxDelayMs":200}""")
            .commit()
    }

    @After
    fun signOut() = LocationInfo.setUserId(-1)

    private fun awaitBatches(server: InMemoryAnalyticsServer, done: (List<JsonObject>) -> Boolean): List<JsonObject> {
        // Polls every 20 ms for up to 10 seconds and then returns whatever arrived, so a timeout
        // shows up in the assertions with the actual batches.
        val end = System.currentTimeMillis() + 10_000
        while (!done(server.batches()) && System.currentTimeMillis() < end) Thread.sleep(20)
        return server.batches()
    }

    private fun events(batches: List<JsonObject>) = batches.flatMap { it.getAsJsonArray("events").map { e -> e.asJsonObject } }

    private fun name(event: JsonObject) = event.getAsJsonObject("event")["name"].asString

    private fun userIdOf(batch: JsonObject) = batch.getAsJsonObject("header").getAsJsonObject("session")["user_id"].asLong

    @Test
    fun aScreenViewOfTheRunningProgramIsRecordedAndSentUnderItsSessionHeader() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val koin = GlobalContext.get()
        // koin.get() resolves the InMemoryAnalyticsServer from the parameter type; the running
        // launcher's screen view is expected to reach this instance.
        val batches = awaitBatches(koin.get()) { b -> events(b).any { name(it) == "screen_view" } }

        // Takes the batch that carries the screen view, so the header compared below is the one
        // sent with it.
        val batch = batches.first { b -> b.getAsJsonArray("events").any { name(it.asJsonObject) == "screen_view" } }
        val view = events(listOf(batch)).first { name(it) == "screen_view" }
        val params = view.getAsJsonObject("event").getAsJsonObject("params")
        assertEquals(LauncherActivity::class.java.name, params.getAsJsonObject("element")["name"].asString)
        assertEquals("sdk", params.getAsJsonObject("metadata")["event_id_source"].asString)
        assertTrue(params.has("connection_type") && view["event_id"].asString.isNotEmpty())
        val component = koin.get<AnalyticsComponent>()
        val header = batch.getAsJsonObject("header")
        // The header must carry the same session id and device id as the analytics component from
        // Koin.
        assertEquals(component.sessionId, header.getAsJsonObject("session")["session_id"].asString)
        assertEquals(component.deviceId, header["device_id"].asString)
    }

    @Test
    fun eventsAndAttributesGoUnderTheHeaderOfTheUserSignedInWhenTheyWereTracked() {
        val server = InMemoryAnalyticsServer()
        val plugin = AnalyticsSdkPlugin(context, sdk, OkHttpClient.Builder().addInterceptor(server).build())
        // Tracked before sign-in, so it must stay under user -1 even if it is uploaded after the
        // id changes to 42.
        plugin.trackEvent(AnalyticsEvent("guest_event"))
        LocationInfo.setUserId(42)
        plugin.trackEvent(AnalyticsEvent("user_event"))
        plugin.setUserAttribute(Attribute("plan", "gold"))
        // Removing an attribute sends a second attribute entry without a value, which the wait
        // below counts.
        plugin.removeUserAttribute(Attribute("plan", "gold"))

        // Waits until both attribute entries, the set and the removal, have arrived.
        val batches = awaitBatches(server) { b -> b.sumOf { it.getAsJsonArray("attributes").size() } == 2 }
        // Maps each event name to the user id in its batch header; if a name repeats, the last one
        // wins.
        val userOfEvent = batches.flatMap { b -> b.getAsJsonArray("events").map { name(it.asJsonObject) to userIdOf(b) } }.toMap()
        assertEquals(-1L, userOfEvent["guest_event"])
        assertEquals(42L, userOfEvent["user_event"])
        val attributes = batches.flatMap { b -> b.getAsJsonArray("attributes").map { it.toString() to userIdOf(b) } }
        assertEquals(listOf("""{"name":"plan","value":"gold"}""" to 42L, """{"name":"plan"}""" to 42L), attributes)
    }

    @Test
    fun aBatchThatFailsToSendStaysAndGoesOutAfterTheBackOff() {
        val server = InMemoryAnalyticsServer()
        // Counts interceptor calls. The first call (calls is 0 before the increment) fails as
        // offline; later calls reach the server.
        var calls = 0
        val client = OkHttpClient.Builder()
            .addInterceptor { chain -> if (calls++ == 0) throw IOException("offline") else server.intercept(chain) }
            .build()
        AnalyticsSdkPlugin(context, sdk, client).trackEvent(AnalyticsEvent("kept_event"))

        val batches = awaitBatches(server) { b -> events(b).any { name(it) == "kept_event" } }
        // Exactly one kept_event must arrive, meaning the failed batch is sent again once, neither
        // lost nor duplicated.
        assertEquals(listOf("kept_event"), events(batches).map(::name).filter { it == "kept_event" })
        // At least the failed attempt and the retry went through the interceptor.
        assertTrue(calls >= 2)
    }
}
