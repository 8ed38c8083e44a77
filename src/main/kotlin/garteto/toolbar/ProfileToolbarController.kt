package garteto.toolbar

import androidx.appcompat.app.AppCompatActivity
import garteto.databinding.ProfileConnectionsBinding

/** Sets a profile page's toolbar as its action bar, with [title] and an up button. */
class ProfileToolbarController {
    fun bind(activity: AppCompatActivity, binding: ProfileConnectionsBinding, title: String) {
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.title = title
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
