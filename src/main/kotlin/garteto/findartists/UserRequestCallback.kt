package garteto.findartists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renlenex.user.model.ViewerUser
import org.koin.android.ext.android.inject

/** A comment screen's image: saved, it is offered to a collection. */
open class UserRequestCallback : Fragment() {
    /**
     * Null when there are no arguments or no item id in them.
     */
    val collectionItemId: String? get() = arguments?.getString(ARG_ITEM_ID)

    companion object {
        const val ARG_ITEM_ID = "item_id"
    }
}

/** A user's followers screen: its title with their count, the user, and a progress mark while it loads. */
class UserFollowFragment : Fragment() {
    /**
     * The button is found by tag on each call, so before the view exists or after it is gone this
     * finds nothing and its calls do nothing.
     */
    val followButtonState = FollowButtonState { view?.findViewWithTag(FOLLOW_BUTTON) }
    val loginHandler: garteto.login.LoginLauncher by inject()
    /**
     * Set in onCreateView. Reading it before that throws.
     */
    lateinit var progressView: View
    private lateinit var titleView: TextView
    private lateinit var followButton: android.widget.Button
    var user: ViewerUser? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        titleView = TextView(context)
        progressView = ProgressBar(context)
        followButton = android.widget.Button(context).apply {
            tag = FOLLOW_BUTTON
            // The button starts with the follow text. bindUser sets its selected state.
            setText(com.renlenex.studio.R.string.profile_follow)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(followButton)
            // The order sets the layout: title, then button, then progress.
            addView(progressView)
        }
    }

    fun updateTitle(title: String) {
        titleView.text = title
    }

    /**
     * Call only after onCreateView, because followButton is lateinit.
     */
    fun bindUser(user: ViewerUser) {
        this.user = user
        followButtonState.setActive(user.isFollowing)
        // Case 22 of the shared click dispatcher, given this screen and the user.
        followButton.setOnClickListener(garteto.clicks.ViewClickDispatcher(22, this, user))
    }

    companion object {
        const val FOLLOW_BUTTON = "follow_button"
    }
}

/** The follow button's state: active while the shown user is followed, which the button shows as selected. */
class FollowButtonState(private val button: () -> View?) {
    /**
     * False when the button is not found.
     */
    fun isActive() = button()?.isSelected == true

    fun setActive(active: Boolean) {
        button()?.isSelected = active
    }
}
