package garteto.panels

import android.content.SharedPreferences

/** Where the style panels' choices are kept. */
class PanelStorage(prefs: SharedPreferences) {
    /** The preferences, written value first as the callers pass it. */
    class Preferences(private val prefs: SharedPreferences) {
        /**
         * The value comes before the key, the reverse of SharedPreferences. apply writes in the
         * background.
         */
        fun putInt(value: Int, key: String) = prefs.edit().putInt(key, value).apply()

        /**
         * Gives 0 when the key was never written.
         */
        fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)
    }

    val preferences = Preferences(prefs)
}
