/*
 * Builds the settings screen in code with two preferences, each clicked through a listener given
 * this fragment; PreferencesActivity hosts it as its content.
 */
package com.socialin.android.preference

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.renlenex.studio.R
import garteto.dispatch.CallbackAdapter

/** The app's settings: "Send feedback" writes an email to the app's team with the device's details; "Social connections" opens them. */
open class PrefFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(Preference(requireContext()).apply {
            key = KEY_FEEDBACK
            setTitle(R.string.settings_send_feedback)
            // The listener gets this fragment and 0; the click handling is CallbackAdapter's.
            onPreferenceClickListener = CallbackAdapter(this@PrefFragment, 0)
        })
        screen.addPreference(Preference(requireContext()).apply {
            key = KEY_SOCIAL_CONNECTIONS
            setTitle(R.string.settings_social_connections)
            onPreferenceClickListener = garteto.dashboard.SocialConnectionsListener(this@PrefFragment)
        })
        // Setting the screen shows it; there is no XML preference file behind it.
        preferenceScreen = screen
    }

    companion object {
        const val KEY_FEEDBACK = "send_feedback"
        const val KEY_SOCIAL_CONNECTIONS = "social_connections"
    }
}

/** The settings screen, which shows [PrefFragment]. */
class PreferencesActivity : androidx.appcompat.app.AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // replacing again would make a new one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, PrefFragment()).commit()
    }
}
