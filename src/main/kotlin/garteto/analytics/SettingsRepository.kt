package garteto.analytics

import garteto.request.Payload
import garteto.settingscache.SettingsCache

/** Loads the analytics settings, keeps them in [settingsCache] and tells the callbacks once they are loaded. */
interface SettingsRepository {
    val settingsCache: SettingsCache

    fun prefetchSettings(settingsRequestParams: Payload)

    fun loadSettings(settingsRequestParams: Payload)

    /**
     * Callbacks added here are told when settings load, until they are removed.
     */
    fun addCallback(callback: Response2)

    fun removeCallback(callback: Response2)
}

/** Told when the analytics settings are loaded. */
interface Response2
