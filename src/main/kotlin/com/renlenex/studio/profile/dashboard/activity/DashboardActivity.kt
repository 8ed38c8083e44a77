/*
 * Shows the stats dashboard fragment across the activity's whole content area.
 */
package com.renlenex.studio.profile.dashboard.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import garteto.dashboard.DashboardFragment

/** A user's stats dashboard (`key.user.id`). */
class DashboardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on restore, when the fragment manager already brings the earlier one back.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, DashboardFragment()).commit()
    }
}
