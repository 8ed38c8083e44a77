package garteto.transition

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentTransitionImpl

/** The fragment transitions' implementation, with the epicenter's bounds open to the app's runnables. */
abstract class TransitionImpl : FragmentTransitionImpl() {
    /**
     * Widens the protected method to public; the parent's logic runs unchanged.
     */
    public override fun getBoundsOnScreen(view: View?, epicenter: Rect) = super.getBoundsOnScreen(view, epicenter)
}
