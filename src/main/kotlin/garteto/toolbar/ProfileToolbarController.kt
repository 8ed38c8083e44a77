package garteto.toolbar

import androidx.appcompat.app.AppCompatActivity
import com.ds.renlenex.view.button.RenlenexButton
import com.renlenex.studio.R
import garteto.bindings.ViewerUserBinding
import garteto.databinding.ProfileConnectionsBinding

/** Sets a profile page's toolbar as its action bar, with [title] and an up button; shows follow states in user rows. */
class ProfileToolbarController {
    fun bind(activity: AppCompatActivity, binding: ProfileConnectionsBinding, title: String) {
        // This must come first, because the title and up button below go to supportActionBar,
        // which is this toolbar only after this call.
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.title = title
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** "Following" (selected) or "Follow" on [button]. */
    fun setFollowState(button: RenlenexButton, following: Boolean) {
        button.setText(if (following) R.string.profile_following else R.string.profile_follow)
        // Text and selected state always change together.
        button.isSelected = following
    }

    /** A new user row starts with its contact photo hidden and its follow button unfollowed. */
    fun setupViews(binding: ViewerUserBinding) {
        binding.contactAvatarView.visibility = android.view.View.GONE
        setFollowState(binding.followButton, false)
    }
}
