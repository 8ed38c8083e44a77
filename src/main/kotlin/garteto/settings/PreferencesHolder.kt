package garteto.settings

import android.content.SharedPreferences

/** Holds preferences once they are opened. */
interface PreferencesHolder {
    /**
     * Null until the preferences are opened, so readers must handle null.
     */
    var preferences: SharedPreferences?
}
