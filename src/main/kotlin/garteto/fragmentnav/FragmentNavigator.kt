package garteto.fragmentnav

import androidx.fragment.app.FragmentManager

/** Opens and closes a screen's fragments through its fragment manager. */
class FragmentNavigator(private val manager: FragmentManager) {
    /**
     * This is the manager given at construction.
     */
    fun fragmentManager(): FragmentManager = manager
}
