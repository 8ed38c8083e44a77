/*
 * Looks up the six views of a profile menu inside the given container once, when the binding is
 * made, so later reads are plain field accesses. ProfileHeaderBinding builds it from the view
 * under its profileMenu id, which must be a ConstraintLayout.
 */
package garteto.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.ds.renlenex.view.button.RenlenexButton
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The views of layout profile_menu, included in a profile's header. */
class ProfileMenuBinding(val container: ConstraintLayout) {
    val profileTitle: RenlenexTextView = container.findViewById(R.id.profileTitle)
    val profileOptionalButton: RenlenexButton = container.findViewById(R.id.profileOptionalButton)
    val profileInviteFriends: RenlenexButton = container.findViewById(R.id.profileInviteFriends)
    val profileMenuSaved: RenlenexButton = container.findViewById(R.id.profileMenuSaved)
    val profileMenuIconTop: RenlenexButton = container.findViewById(R.id.profileMenuIconTop)
    val btnEditProfile: RenlenexButton = container.findViewById(R.id.btnEditProfile)
}
