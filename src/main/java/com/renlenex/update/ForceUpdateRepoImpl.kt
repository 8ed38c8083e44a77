/*
 * Serves force-update settings and the reminder count from one lazily fetched config, running both
 * reads on the IO dispatcher.
 */
package com.renlenex.update

import kotlinx.coroutines.withContext
import garteto.dispatchers.PaDispatchers
import garteto.preferences.Preferences
import garteto.settings.SettingsService
import garteto.update.ForceUpdateConfig
import garteto.update.ForceUpdateRepo
import garteto.update.ForceUpdateSettingsMapper

class ForceUpdateRepoImpl(
    private val settingsService: SettingsService,
    private val preferences: Preferences,
    private val forceUpdateSettingsMapper: ForceUpdateSettingsMapper,
    private val paDispatchers: PaDispatchers
) : ForceUpdateRepo {

    /**
     * Fetched once on first access and cached; a null from the service falls back to
     * DEFAULT_SETTINGS, so readers never see null.
     */
    private val settingsLazy by lazy {
        settingsService.provideForceUpdateSettings() ?: DEFAULT_SETTINGS
    }

    override fun resetReminders() {
        preferences.reset()
    }

    override suspend fun getNumberOfReminders(): Int = withContext(paDispatchers.io()) {
        // Stored reminder count, falling back to the configured one
        preferences.get("number_of_reminders", settingsLazy.numberOfReminders)
    }

    /**
     * The first call to either getter also runs the settings fetch, on the IO dispatcher.
     */
    override suspend fun getForceUpdateSettings(): ForceUpdateSettings = withContext(paDispatchers.io()) {
        forceUpdateSettingsMapper.map(settingsLazy)
    }

    companion object {
        /**
         * Empty strings, "default" markers and -1 counts let a missing config still map.
         */
        private val DEFAULT_SETTINGS = ForceUpdateConfig("", "default", "", -1, "default", "", -1)
    }
}
