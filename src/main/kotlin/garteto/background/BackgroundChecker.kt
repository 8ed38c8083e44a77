package garteto.background

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** Tells whether the app has no screen started. */
class BackgroundChecker {
    /**
     * Anything below STARTED, CREATED or lower, counts as background.
     */
    fun isInBackground(): Boolean = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
