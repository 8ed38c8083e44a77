package garteto.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The videos' player of a screen: it pauses while its screen is stopped. */
class PlayerManager : DefaultLifecycleObserver {
    var isPaused = false
        private set

    /**
     * After attach, isPaused follows the owner's start and stop. Until the first stop it is false.
     */
    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        isPaused = true
    }

    override fun onStart(owner: LifecycleOwner) {
        isPaused = false
    }
}
