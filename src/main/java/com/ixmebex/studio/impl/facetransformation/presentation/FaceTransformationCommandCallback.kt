/*
 * Bridges an item-click callback to a face-transformation view model: the clicked command's
 * execute runs through launchWithCallbacks together with a ToggleCommand that carries the
 * same-face flag.
 */
package com.ixmebex.studio.impl.facetransformation.presentation

import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import kotlinx.coroutines.Dispatchers
import garteto.callbacks.ItemClickCallback
import garteto.faceactions.ToggleCommand
import garteto.history.HistoryCommand
import garteto.transform.RoundedCornersTransform

class FaceTransformationCommandCallback(private val viewModel: FaceTransformationViewModel) : ItemClickCallback {

    override fun invoke(previousCommand: Any?, currentCommand: Any?, sameFace: Any?): Any {
        // The untyped arguments are cast directly, so a non-HistoryCommand command or a null or
        // non-Boolean sameFace throws here before anything is launched.
        val command = currentCommand as HistoryCommand<*>
        val isSameFace = sameFace as Boolean
        // Runs the current command and reports the result on the main dispatcher
        BeautifyBaseViewModel.launchWithCallbacks(
            viewModel,
            { command.execute() },
            RoundedCornersTransform(23),
            ToggleCommand(viewModel, isSameFace),
            Dispatchers.Main
        )
        return Unit
    }
}
