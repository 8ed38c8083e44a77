package com.renlenex.video.blooper.navCoordinators

import androidx.navigation.fragment.findNavController
import com.renlenex.video.blooper.blooperFragments.BaseBlooperFragment

/** The blooper editor's navigation: a screen that doesn't keep itself open on close goes back to the one before. */
object BlooperNavCoordinator : BlooperPreviewCoordinator, BlooperWordsNavCoordinator, BlooperBubblesNavCoordinator {
    /** How the next close of the bubbles screen is made. */
    var nextCloseAction = BaseBlooperFragment.CloseAction.Back
        private set

    override fun setCloseActionType(action: BaseBlooperFragment.CloseAction) {
        nextCloseAction = action
    }

    override fun back(fragment: BaseBlooperFragment<*>) = close(fragment, BaseBlooperFragment.CloseAction.Back)

    override fun done(fragment: BaseBlooperFragment<*>) = close(fragment, BaseBlooperFragment.CloseAction.Done)

    fun close(fragment: BaseBlooperFragment<*>, action: BaseBlooperFragment.CloseAction) {
        if (!fragment.onBackPressed(action) && !fragment.findNavController().popBackStack()) fragment.activity?.finish()
    }
}
