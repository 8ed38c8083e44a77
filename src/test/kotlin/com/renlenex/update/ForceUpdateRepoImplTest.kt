/*
 * Tests ForceUpdateRepoImpl, which reads the force_update block of the settings JSON through
 * ForceUpdateSettingsMapper and keeps a reminder count in Preferences. The repo helper builds an
 * instance whose SettingsService answers with the given JSON. The tests check the defaults from
 * the app's own repo, the mapping of each field, and that a stored reminder count takes precedence
 * over the configured one until resetReminders.
 */
package com.renlenex.update

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import garteto.dispatchers.PaDispatchers
import garteto.preferences.Preferences
import garteto.settings.SettingsService
import garteto.update.ForceUpdateRepo
import garteto.update.ForceUpdateSettingsMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForceUpdateRepoImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A separate preferences file keeps the stored reminder count apart from the app's own
     * preferences.
     */
    private val preferences = Preferences(context.getSharedPreferences("force_update_test", Context.MODE_PRIVATE))

    /**
     * The SettingsService lambda returns json on every call, and its type allows null.
     */
    private fun repo(json: String?) = ForceUpdateRepoImpl(SettingsService { json }, preferences, ForceUpdateSettingsMapper(), PaDispatchers())

    @Test
    fun theAppsRepoGivesTheUnsetDefaultsWhenItsSettingsHaveNoForceUpdate() = runBlocking {
        val settings = GlobalContext.get().get<ForceUpdateRepo>().getForceUpdateSettings()
        // Without a force_update block, the type is "default", the texts are empty and both counts
        // are -1.
        assertEquals(ForceUpdateSettings("default", "", "", -1, "default", "", -1), settings)
    }

    @Test
    fun readsTheConfiguredSettingsAndCountsStoredRemindersFirstUntilReset() = runBlocking {
        val repo = repo("""{"force_update":{"marketUrl":"market://details","updateType":"hard","message":"Update",
            |"numberOfReminders":3,"graphicsUrl":"g","title":"New version","showFrequency":2}}""".trimMargin())
        assertEquals(ForceUpdateSettings("hard", "market://details", "Update", 3, "g", "New version", 2), repo.getForceUpdateSettings())
        assertEquals(3, repo.getNumberOfReminders())
        // Storing 1 under number_of_reminders makes the repo answer 1 instead of the configured 3.
        // After resetReminders it answers 3 again.
        preferences.put(1, "number_of_reminders")
        assertEquals(1, repo.getNumberOfReminders())
        repo.resetReminders()
        assertEquals(3, repo.getNumberOfReminders())
    }
}
