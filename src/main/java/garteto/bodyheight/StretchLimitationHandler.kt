/*
 * Shows a body-height limitation message when the stretch state changes to Max or Min, through the
 * listener's view model, which must be a BodyEnhancementViewModel.
 */
package garteto.bodyheight

import com.ixmebex.studio.impl.bodyenhancement.BodyEnhancementViewModel
import com.ixmebex.studio.impl.common.drawers.BodyHeightDrawer.StretchLimitationState

internal class StretchLimitationHandler(
    private val listener: StretchLimitationListener
) {

    private var stretchLimitationState: StretchLimitationState? = StretchLimitationState.Normal

    fun onStretchLimitationChanged(stretchLimitationState: StretchLimitationState?) {
        // Repeats and Normal are ignored, and Normal is never stored, so Max followed by Normal
        // and then Max again shows only one message.
        if (stretchLimitationState == this.stretchLimitationState) return
        if (stretchLimitationState == StretchLimitationState.Normal) return
        this.stretchLimitationState = stretchLimitationState
        val viewModel = listener.viewModel as BodyEnhancementViewModel
        when (stretchLimitationState) {
            StretchLimitationState.Max
            -> viewModel.showLimitationMessage(viewModel.limitationTexts.bodyHeight().maxLimit())

            StretchLimitationState.Min
            -> viewModel.showLimitationMessage(viewModel.limitationTexts.bodyHeight().minLimit())

            else -> {}
        }

    }

}
