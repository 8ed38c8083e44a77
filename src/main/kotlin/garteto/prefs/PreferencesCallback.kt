package garteto.prefs

import android.content.SharedPreferences

/** Told when preferences that are opened in the background are ready, or could not be had. */
interface PreferencesCallback {
    /**
     * Either argument may be null, as their types allow.
     */
    fun onPreferencesReady(preferences: SharedPreferences?)

    fun onPreferencesFailed(exception: Exception?)
}
