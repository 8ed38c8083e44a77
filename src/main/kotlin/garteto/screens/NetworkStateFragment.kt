package garteto.screens

import androidx.fragment.app.Fragment

/** A screen that shows an offline state while there is no network. */
open class NetworkStateFragment : Fragment() {
    var isOffline = false
        private set

    /**
     * Overrides must call super, or isOffline goes stale.
     */
    open fun setOfflineMode(offline: Boolean) {
        isOffline = offline
    }
}
