/*
 * Gets the CleverTap event logger from the Koin container with a tracker that records what it is
 * given. It checks which events and parameters pass once the engagement settings have loaded, and
 * which profiles a disabled logger still pushes when the user changes.
 */
package com.clevertap.impl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import garteto.clevertap.CleverTapEventLogger
import garteto.clevertap.CleverTapTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CleverTapEventLoggingImplTest {
    /**
     * Both push methods are overridden without calling the base methods, and every call is kept in
     * order for the assertions.
     */
    private class RecordingTracker(context: Context) : CleverTapTracker(context) {
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
        val profiles = mutableListOf<Map<String, Any?>>()
        override fun pushEvent(eventName: String, props: Map<String, Any?>) { events += eventName to props }
        override fun pushProfile(profile: Map<String, Any?>) { profiles += profile }
    }

    private val tracker = RecordingTracker(ApplicationProvider.getApplicationContext())

    private fun logger(): CleverTapEventLogger {
        // The factory always returns this one recorder, so the logger taken from GlobalContext
        // writes to it.
        loadKoinModules(module { factory<CleverTapTracker> { tracker } })
        return GlobalContext.get().get()
    }

    /**
     * Gets a logger again after each test and disables it.
     */
    @After
    fun disable() = logger().setEnabled(false)

    @Test
    fun engagementEventGoesToCleverTapWithOnlyItsFilteredParams() {
        val logger = logger().apply { setEnabled(true) }
        // the engagement settings load in the background when the logger is made
        val deadline = System.currentTimeMillis() + 5_000
        // Retries every 20 ms for up to 5 seconds, because events only pass once the settings have
        // loaded. The loop stops at the first recorded event.
        while (tracker.events.isEmpty() && System.currentTimeMillis() < deadline) {
            logger.logEvent("editor_open", mapOf("source" to "main", "session" to "s1"))
            Thread.sleep(20)
        }
        // Only "source" survives the filtering, and "session" is dropped.
        assertEquals("editor_open" to mapOf("source" to "main"), tracker.events.last())

        logger.logEvent("effect_apply", mapOf("source" to "main"))
        // An event outside the loaded engagement set is not pushed at all.
        assertTrue(tracker.events.none { it.first == "effect_apply" })
    }

    @Test
    fun disabledLoggerSendsNoEventAndSmallIdsLeaveTheUser() {
        val logger = logger()
        logger.logEvent("editor_open", mapOf("source" to "main"))
        logger.changeUser(1)
        logger.changeUser(42)
        logger.setProfile("42", "Ann", null)
        assertTrue(tracker.events.isEmpty())
        // changeUser(1) pushes nothing and changeUser(42) pushes only the identity. setProfile
        // pushes identity, name and a null email, while no event goes out.
        assertEquals(
            listOf(mapOf("Identity" to "42"), mapOf("Identity" to "42", "Name" to "Ann", "Email" to null)),
            tracker.profiles,
        )
    }
}
