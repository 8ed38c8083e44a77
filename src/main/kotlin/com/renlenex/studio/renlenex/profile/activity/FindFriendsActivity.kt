/*
 * Hosts a FindArtistsFragment2 for the intent's connect_type and lays a "Follow all" button over
 * the list; the button asks that fragment to follow all, using the find-artists source. The
 * fragment reports back through onUsersLoaded or onLoadFailed, which set the screen's result.
 */
package com.renlenex.studio.renlenex.profile.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.renlenex.studio.R
import com.renlenex.studio.common.constants.SourceParam
import garteto.base.BaseActivity2
import garteto.findartists.FindArtistsFragment2

/**
 * Friends found among the app's users (`connect_type`: "contacts.friends" or "fbUsers"), with "Follow all"; the
 * screen's result carries how many were found (`find_friends_count`).
 */
class FindFriendsActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so fragments restored there are also given this
        // activity, not only a newly added one.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> (fragment as? FindArtistsFragment2)?.findFriendsActivity = this }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_artists)
        if (savedInstanceState == null) {
            val fragment = FindArtistsFragment2().apply { arguments = bundleOf("findArtistsType" to intent.getStringExtra("connect_type")) }
            // commitNow adds the fragment at once, so findFragmentById can find it when the button
            // is tapped.
            supportFragmentManager.beginTransaction().add(R.id.find_artists_list, fragment).commitNow()
        }
        val followAll = Button(this).apply {
            id = R.id.find_friends_follow_all
            setText(R.string.find_friends_follow_all)
            setOnClickListener { (supportFragmentManager.findFragmentById(R.id.find_artists_list) as FindArtistsFragment2).followAllArtists(SourceParam.FIND_ARTISTS.value) }
        }
        findViewById<FrameLayout>(R.id.find_artists_root).addView(followAll, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    /**
     * Each call replaces the result, so the last load decides what the caller gets back.
     */
    fun onUsersLoaded(count: Int, listType: String?, showEmptyView: Boolean) =
        setResult(Activity.RESULT_OK, Intent().putExtra("find_friends_count", count))

    fun onLoadFailed(listType: String?, message: String) = setResult(Activity.RESULT_CANCELED)
}
