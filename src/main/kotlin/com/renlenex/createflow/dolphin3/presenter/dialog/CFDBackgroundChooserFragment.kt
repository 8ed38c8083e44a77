package com.renlenex.createflow.dolphin3.presenter.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.backgroundchooser.event.ChooserEvent
import rensatix.tfarc.rotinom.ChooserResultModel

/** The create flow's background chooser; what the media chooser answers becomes the chosen background. */
class CFDBackgroundChooserFragment : Fragment() {
    /**
     * Scoped to this fragment, so the chosen background is lost along with the fragment.
     */
    private val viewModel: ChooserViewModel by viewModels()

    fun chooserViewModel(): ChooserViewModel = viewModel

    class ChooserViewModel : ViewModel() {
        /** The background chosen last; null when the chooser came back empty. */
        val chosenBackground = MutableLiveData<ChooserResultModel<*>?>()

        fun handleEvent(event: ChooserEvent) {
            // Only events of type 0 change the background. Any other type leaves the previous
            // choice in place.
            if (event.type == 0) chosenBackground.value = event.result
        }
    }
}
