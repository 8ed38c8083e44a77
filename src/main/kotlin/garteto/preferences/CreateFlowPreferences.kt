/*
 * Keeps one lazily made, process-wide wrapper around the "create_flow" preferences file, which
 * stores the highlighted card type. The constructor is private, so callers go through getInstance.
 */
package garteto.preferences

import android.content.Context
import android.content.SharedPreferences
import garteto.di.AppContextProvider

/** The create flow's stored choices: the highlighted card type ("cf_highlighted_card_type"). */
class CreateFlowPreferences private constructor(private val preferences: SharedPreferences) {
    fun getPreferences(): SharedPreferences = preferences

    fun setHighlightedCardType(type: String) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString("cf_highlighted_card_type", type).apply()
    }

    companion object {
        /**
         * Volatile lets the unlocked first check see an instance made by another thread.
         */
        @Volatile
        private var instance: CreateFlowPreferences? = null

        /**
         * The first call needs AppContextProvider's context to be available.
         */
        @JvmStatic
        fun getInstance(): CreateFlowPreferences = instance ?: synchronized(this) {
            // Checking again under the lock means two threads racing past the first check still
            // build only one instance.
            instance ?: CreateFlowPreferences(
                AppContextProvider.getContext().getSharedPreferences("create_flow", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
