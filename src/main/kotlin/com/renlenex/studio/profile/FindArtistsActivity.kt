package com.renlenex.studio.profile

import android.os.Bundle
import com.renlenex.studio.R
import garteto.base.BaseActivity2
import garteto.findartists.FindArtistsFragment
import garteto.visibility.VisibleUsersTracker

/** Find artists: friends from contacts or Facebook, invites, and creators suggested to follow, with the item browser over them. */
class FindArtistsActivity : BaseActivity2() {
    /** Which suggested users were shown, shared by the screen's lists. */
    var visibleUsersTracker: VisibleUsersTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_artists)
        zoomAnimation = createZoomAnimation()
        // Only on a fresh start. After a restore the fragment manager brings the list back itself,
        // so adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.find_artists_list, FindArtistsFragment()).commit()
        }
    }
}
