package com.renlenex.video.blooper.navCoordinators

import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.renlenex.video.blooper.R
import com.renlenex.video.blooper.blooperFragments.BaseBlooperFragment

/**
 * The blooper editor's navigation: the preview opens a sentence's words, whose Done goes on to the bubbles; a screen
 * that doesn't keep itself open on close goes back to the one before.
 */
object BlooperNavCoordinator : BlooperPreviewCoordinator, BlooperWordsNavCoordinator, BlooperBubblesNavCoordinator {
    /** How the next close of the bubbles screen is made. */
    var nextCloseAction = BaseBlooperFragment.CloseAction.Back
        /**
         * Held by the object, so a setting lasts across screens until set again.
         */
        private set

    override fun setCloseActionType(action: BaseBlooperFragment.CloseAction) {
        nextCloseAction = action
    }

    override fun back(fragment: BaseBlooperFragment<*>) = close(fragment, BaseBlooperFragment.CloseAction.Back)

    override fun done(fragment: BaseBlooperFragment<*>) {
        // Unless the screen keeps itself open, opens the bubbles and pops the words screen with
        // it, so back from the bubbles skips the words.
        if (!fragment.onBackPressed(BaseBlooperFragment.CloseAction.Done)) fragment.findNavController().navigate(
            R.id.blooperBubblesFragment, null, NavOptions.Builder().setPopUpTo(R.id.blooperWordsFragment, true).build()
        )
    }

    /**
     * The sentence opens both as the one edited and the current one.
     */
    override fun openWords(fragment: BaseBlooperFragment<*>, sentenceIndex: Int, playing: Boolean) = fragment.findNavController().navigate(
        R.id.blooperWordsFragment,
        bundleOf("editing_sentence_index" to sentenceIndex, "current_sentence_index" to sentenceIndex, "playing_state" to playing)
    )

    fun close(fragment: BaseBlooperFragment<*>, action: BaseBlooperFragment.CloseAction) {
        // When the screen doesn't keep itself open and nothing is left to pop, the activity is
        // finished.
        if (!fragment.onBackPressed(action) && !fragment.findNavController().popBackStack()) fragment.activity?.finish()
    }
}
