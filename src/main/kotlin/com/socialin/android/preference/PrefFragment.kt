package com.socialin.android.preference

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.renlenex.studio.R
import garteto.dispatch.CallbackAdapter

/** The app's settings: "Send feedback" writes an email to the app's team with the device's details. */
open class PrefFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(Preference(requireContext()).apply {
            key = KEY_FEEDBACK
            setTitle(R.string.settings_send_feedback)
            onPreferenceClickListener = CallbackAdapter(this@PrefFragment, 0)
        })
        preferenceScreen = screen
    }

    companion object {
        const val KEY_FEEDBACK = "send_feedback"
    }
}

/** The settings screen, which shows [PrefFragment]. */
class PreferencesActivity : androidx.appcompat.app.AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, PrefFragment()).commit()
    }
}
