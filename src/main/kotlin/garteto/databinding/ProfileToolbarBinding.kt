/*
 * Looks up the profile toolbar's background, title, follow button and three menu buttons once from
 * root. The three menu buttons mirror the saved, top-icon and invite buttons of ProfileMenuBinding
 * but have their own ids, so each set is handled separately.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ds.renlenex.view.button.RenlenexButton
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The views of layout profile_toolbar. */
class ProfileToolbarBinding(val root: View) {
    val toolbarBackground: View = root.findViewById(R.id.toolbarBackground)
    val toolbarTitle: RenlenexTextView = root.findViewById(R.id.toolbarTitle)
    val followButton: RenlenexButton = root.findViewById(R.id.followButton)
    val profileToolbarMenuSaved: RenlenexButton = root.findViewById(R.id.profileToolbarMenuSaved)
    val profileToolbarMenuIconTop: RenlenexButton = root.findViewById(R.id.profileToolbarMenuIconTop)
    val profileToolbarInviteFriends: RenlenexButton = root.findViewById(R.id.profileToolbarInviteFriends)

    companion object {
        // Inflates without attaching; the caller adds the returned root to a parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ProfileToolbarBinding =
            ProfileToolbarBinding(inflater.inflate(R.layout.profile_toolbar, parent, false))
    }
}
