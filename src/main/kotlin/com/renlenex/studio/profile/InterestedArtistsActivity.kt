/*
 * Hosts one InterestedArtistsFragment. The comma-separated ids from the intent are passed on under
 * the same key, and a missing extra becomes an empty string.
 */
package com.renlenex.studio.profile

import android.os.Bundle
import androidx.core.os.bundleOf
import com.renlenex.studio.R
import garteto.artists.InterestedArtistsFragment
import garteto.base.BaseActivity2

/** The artists a user may be interested in (`extra.user.ids`, comma-separated), with the item browser over them. */
class InterestedArtistsActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interested_artists)
        zoomAnimation = createZoomAnimation()
        // Added only on first creation, because after recreation the fragment manager restores the
        // fragment along with its arguments.
        if (savedInstanceState == null) {
            val fragment = InterestedArtistsFragment().apply { arguments = bundleOf(KEY_USER_IDS to intent.getStringExtra(KEY_USER_IDS).orEmpty()) }
            supportFragmentManager.beginTransaction().add(R.id.interested_artists_list, fragment).commit()
        }
    }

    companion object {
        /**
         * Used both as the intent extra and as the fragment's argument key.
         */
        const val KEY_USER_IDS = "extra.user.ids"
    }
}
