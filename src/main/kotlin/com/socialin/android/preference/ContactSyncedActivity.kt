package com.socialin.android.preference

import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The contacts-sync setting's screen. */
class ContactSyncedActivity : AppCompatActivity() {
    /** The setting; syncing needs the contacts permission. */
    class SettingsFragment : Fragment() {
        /** Keeps syncing on only when the contacts permission was granted. */
        class PermissionResultHandler(private val fragment: SettingsFragment) : (Boolean) -> Unit {
            override fun invoke(granted: Boolean) {
                // A result that arrives after the fragment is detached is dropped.
                val context = fragment.context ?: return
                // A denial stores false, so syncing is switched off along with the permission.
                @Suppress("DEPRECATION")
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_CONTACTS_SYNC, granted).apply()
            }
        }
    }

    companion object {
        const val KEY_CONTACTS_SYNC = "contacts_sync"
    }
}
