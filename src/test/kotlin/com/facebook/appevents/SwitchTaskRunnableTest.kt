/*
 * Builds a settings manager whose service must read a local JSON config file. It runs the switch
 * task on that manager to check that the config's settings are applied and one start is reported,
 * and that a config without the outer "pa_automation" object makes the run throw.
 */
package com.facebook.appevents

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.renlenex.analytics.settings.preview.PreviewController
import garteto.settingsmanager.LocalConfig
import garteto.settingsmanager.NetworkMonitor
import garteto.settingsmanager.SettingsAnalytics
import garteto.settingsmanager.SettingsManager
import garteto.settingsmanager.SettingsService
import garteto.settingsmanager.SubscriptionState
import garteto.settingsmodel.SettingsParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SwitchTaskRunnableTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val started = mutableListOf<String>()

    private fun manager(config: String): SettingsManager {
        // writeText replaces any earlier content, so each call sets the config anew.
        val file = File(context.filesDir, "pa_automation.json").apply { writeText(config) }
        // The fallback lambda throws, so the test fails if the settings come from anywhere but the
        // file.
        val service = SettingsService(LocalConfig(file)) { error("the local config goes first") }
        val analytics = SettingsAnalytics("device", SubscriptionState("free"), NetworkMonitor(context))
        // The country is fixed to "US", and each name the manager starts is collected in started.
        return SettingsManager(service, analytics, { "US" }, PreviewController(), { started += it }, context.getSharedPreferences("settings", 0))
    }

    @Test
    fun localConfigSettingsAreAppliedAndAWrongOneRefused() {
        val manager = manager("""{"pa_automation":{"setting":{"gold_offer":3}}}""")
        SwitchTaskRunnable(-1, manager, SettingsParams()).run()
        // The value 3 from the config's "setting" object must be readable from the manager's
        // settings after a single run.
        assertEquals(3, manager.settings.asJsonObject["gold_offer"].asInt)
        assertEquals(1, started.size)

        // Here "setting" sits at the top level instead of inside "pa_automation", and an
        // IllegalStateException is expected.
        assertThrows(IllegalStateException::class.java) { SwitchTaskRunnable(-1, manager("""{"setting":{}}"""), SettingsParams()).run() }
    }
}
