package com.renlenex.video.blooper.blooperFragments

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.renlenex.video.blooper.navCoordinators.BlooperNavCoordinator

/** The base of the blooper editor's screens, each with its layout and the navigation coordinator of type [T]. */
abstract class BaseBlooperFragment<T>(layoutId: Int) : Fragment(layoutId) {
    /** How a screen is closed. */
    enum class CloseAction { Back, Cancel, Done }

    /**
     * Unchecked: T must be an interface BlooperNavCoordinator implements, or use of it throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    protected val navCoordinator: T
        get() = BlooperNavCoordinator as T

    /** Handles the close of this screen; true keeps it open. */
    open fun onBackPressed(closeActionType: CloseAction): Boolean = getCloseScreen(closeActionType)

    /**
     * false by default, so a close goes back to the screen before.
     */
    open fun getCloseScreen(closeActionType: CloseAction): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the callback goes away with the view. Back goes through
        // the coordinator so the screen can keep itself open.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            BlooperNavCoordinator.close(this@BaseBlooperFragment, CloseAction.Back)
        }
    }
}
