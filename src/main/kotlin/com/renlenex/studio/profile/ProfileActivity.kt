package com.renlenex.studio.profile

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import garteto.databinding.ProfileDividerBinding
import garteto.databinding.ProfileFullBinding
import garteto.databinding.ProfileHeaderBinding
import garteto.databinding.ProfileStatsBinding
import garteto.databinding.ProfileToolbarBinding
import garteto.follow.FollowStateBinder
import garteto.follow.FollowStyler
import garteto.login.LoginLauncher
import garteto.strings.StringsService
import garteto.user.UserState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * A user's profile page (`key.user.id`): the toolbar with its follow button, the own header or another user's
 * full profile, the stats row and a divider, each styled by the [FollowStyler]. A guest who taps follow is asked
 * to sign in.
 */
class ProfileActivity : AppCompatActivity() {
    private val styler: FollowStyler by inject()
    private val userState: UserState by inject()
    private val loginLauncher: LoginLauncher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getLongExtra(KEY_USER_ID, -1L)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = ProfileToolbarBinding.inflate(layoutInflater, page)
        styler.bindToolbar(toolbar)
        page.addView(toolbar.root)
        if (userState.isLoggedIn() && userId == userState.userId) {
            val header = ProfileHeaderBinding.inflate(layoutInflater, page)
            styler.bindProfileHeader(header, false)
            toolbar.followButton.visibility = android.view.View.GONE
            page.addView(header.root)
        } else {
            val full = ProfileFullBinding.inflate(layoutInflater, page)
            styler.bindFullProfile(full, false)
            full.header.profileMenu.btnEditProfile.visibility = android.view.View.GONE
            styler.bindTextFollowButton(toolbar.followButton, false)
            styler.bindFilledFollowButton(full.header.primaryButton, false)
            toolbar.followButton.setOnClickListener { follow() }
            full.header.primaryButton.setOnClickListener { follow() }
            page.addView(full.root)
        }
        ProfileStatsBinding.inflate(layoutInflater, page).also { styler.bindStats(it); page.addView(it.root) }
        ProfileDividerBinding.inflate(layoutInflater, page).also { styler.bindDivider(it); page.addView(it.divider) }
        setContentView(ScrollView(this).apply { addView(page) })
    }

    /** Following needs a signed-in user; the follow requests themselves come with the find-artists screens. */
    private fun follow() {
        if (!userState.isLoggedIn()) {
            lifecycleScope.launch { loginLauncher.openLogin(this@ProfileActivity, Bundle(), "profile") }
        }
    }

    companion object {
        const val KEY_USER_ID = "key.user.id"
    }
}

val profileModule = module {
    single<FollowStyler> { FollowStateBinder(StringsService(androidContext())) }
}
