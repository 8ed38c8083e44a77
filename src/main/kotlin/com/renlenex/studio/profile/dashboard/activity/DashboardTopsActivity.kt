package com.renlenex.studio.profile.dashboard.activity

import android.os.Bundle
import garteto.base.BaseActivity2
import garteto.dashboard.TopsListFragment

/** A user's whole tops list (`key.user.id`) of one page type (`key.page.type`: top-photos or top-stickers). */
class DashboardTopsActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a restore the fragment manager brings the list back itself, so nothing is built.
        if (savedInstanceState != null) return
        val fragment = TopsListFragment()
        // A missing page type keeps the fragment's own default. A missing user id reads as -1.
        fragment.pageType = intent.getStringExtra("key.page.type") ?: fragment.pageType
        fragment.userId = intent.getLongExtra("key.user.id", -1L)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
