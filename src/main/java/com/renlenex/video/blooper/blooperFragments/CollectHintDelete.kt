/*
 * Reacts to the hint delete signal for the currently selected bubble. False submits a Select
 * action for it; true closes the sentence hint fragments first and then submits a Delete with
 * handleDeleteCallback.
 */
package com.renlenex.video.blooper.blooperFragments

import com.renlenex.video.blooper.viewmodels.BubblesViewModel

internal suspend fun BlooperBubblesFragment.collectHintDelete(shouldDelete: Boolean) {
    // With no selected bubble, nothing is submitted in either case.
    rendererViewModel().selectedBubble.value?.let { selected ->
        when {
            !shouldDelete -> bubblesViewModel().submit(
                action = BubblesViewModel.Action.Select(selected),
                callback = null
            )
            else -> {
                sentenceHintController().closeSentenceHintFragments(this)
                bubblesViewModel().submit(
                    action = BubblesViewModel.Action.Delete(selected),
                    callback = ::handleDeleteCallback
                )
            }
        }
    }
}
