/*
 * Drives the analytics debug screens under Robolectric. The first test opens the debug entry from
 * the launcher's screen list, starts the settings activity from the captured intent, checks its
 * two tabs and follows the first row to the country picker. The second seeds a saved country code,
 * checks it is preselected, filters the list and picks a country, which must be saved and must
 * close the picker. Robolectric only records started activities, so each hop reads
 * nextStartedActivity and builds the next activity from that intent.
 */
package com.renlenex.analytics.debug.components.experiments

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.renlenex.studio.R as AppR

@RunWith(RobolectricTestRunner::class)
class AnalyticsDebugScreensTest {
    /**
     * The same preferences file the debug screens use, so the second test can seed the country
     * code and read it back.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("com.renlenex.analytics.debug_screen_prefs", Context.MODE_PRIVATE)

    /**
     * Drains the main looper so posted UI work, such as filter results, is delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theLauncherOpensTheDebugScreenWhoseGeneralTabOpensTheCountryOverride() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Analytics debug" }.open(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(AnalyticsSettingsActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(AnalyticsSettingsActivity::class.java, intent).setup().get()
        idle()
        val tabs = activity.findViewById<TabLayout>(AppR.id.tabLayout)
        assertEquals(listOf("Settings", "Experiments"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The first tab's page is the fragment tagged "f0", and its root view is the list.
        val list = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView() as RecyclerView
        // Gives the list real bounds so that a view holder exists for position 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(CountryCodeSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theCountryListStartsFromTheSavedCodeFiltersAndSavesTheChoice() {
        // Saved in lower case, while the list is expected to show it as US.
        prefs.edit().putString("key_country_code", "us").apply()
        val controller = Robolectric.buildActivity(CountryCodeSelectionActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(AppR.id.countryList)
        val adapter = list.adapter as CountryCodeAdapter
        // Only US may be marked as selected.
        assertEquals(listOf("US"), adapter.currentList.filter { it.isSelected }.map { it.code })

        adapter.filter.filter("f")
        // Filter results arrive asynchronously, so this polls until the list shrinks below the
        // full country list, or for up to 5 seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (adapter.currentList.size == adapter.countryCodes.size && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(10)
        }
        // Typing f must leave exactly FI and FR, in that order.
        assertEquals(listOf("FI", "FR"), adapter.currentList.map { it.code })

        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(1)!!.itemView as RadioButton).performClick()
        // Position 1 is FR. Clicking it saves the code in upper case and finishes the picker.
        assertEquals("FR", prefs.getString("key_country_code", null))
        assertTrue(activity.isFinishing)
    }
}
