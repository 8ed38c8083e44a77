/*
 * Contract for styling a profile screen. It has one bind method per profile binding and per
 * follow-button variant, and each takes only the state it needs: the follow state or a hidden
 * flag.
 */
package garteto.follow

import com.ds.cascade.atoms.button.ButtonType
import com.ds.renlenex.view.button.RenlenexButton
import garteto.colors.ButtonColor
import garteto.databinding.ProfileDividerBinding
import garteto.databinding.ProfileFullBinding
import garteto.databinding.ProfileHeaderBinding
import garteto.databinding.ProfileStatsBinding
import garteto.databinding.ProfileToolbarBinding

/** Styles a profile's parts and its follow buttons for their follow state. */
interface FollowStyler {
    /**
     * The text and filled variants both take the current follow state, so an implementation can
     * draw either state.
     */
    fun bindTextFollowButton(button: RenlenexButton, isFollowing: Boolean)
    fun bindFilledFollowButton(button: RenlenexButton, isFollowing: Boolean)
    fun bindToolbar(binding: ProfileToolbarBinding)
    fun bindProfileHeader(binding: ProfileHeaderBinding, isHidden: Boolean)
    fun bindFullProfile(binding: ProfileFullBinding, isHidden: Boolean)
    fun bindStats(binding: ProfileStatsBinding)
    fun bindDivider(binding: ProfileDividerBinding)
    /**
     * The general form, with the button type and the color for the follow state passed in
     * explicitly.
     */
    fun applyFollowState(button: RenlenexButton, isFollowing: Boolean, type: ButtonType, followStateColor: ButtonColor)
}
