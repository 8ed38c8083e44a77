package com.renlenex.userProjects.internal.shareLink.shareWith.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Shows or hides the invited people inside the share sheet with a fade. */
object InvitationsAnimator {
    /** Fades [avatarsView] in when hidden, else out, and lays out [container] again; stops when [owner] is destroyed. */
    fun animate(container: View, avatarsView: View, owner: LifecycleOwner) {
        // Any visibility other than VISIBLE counts as hidden, INVISIBLE included.
        val show = avatarsView.visibility != View.VISIBLE
        // Stops an unfinished fade first. A cancelled fade's end action does not run.
        avatarsView.animate().cancel()
        if (show) {
            avatarsView.alpha = 0f
            avatarsView.visibility = View.VISIBLE
        }
        val animation = avatarsView.animate().alpha(if (show) 1f else 0f).withEndAction {
            if (!show) avatarsView.visibility = View.GONE
            container.requestLayout()
        }
        // Cancels the fade when the owner is destroyed, so the end action never touches views
        // after that.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) animation.cancel() })
    }
}
