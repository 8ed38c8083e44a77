package com.renlenex.studio.profile.dashboard.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** A user's whole tops list (`key.user.id`) of one page type (`key.page.type`: top-photos or top-stickers). */
class DashboardTopsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("key.page.type")
    }
}
