package com.renlenex.studio.editor.tool.removebackground.background

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/** The background settings of the remove-background tool; apply runs what the tool set. */
class BackgroundSettingsFragment : Fragment() {
    private val model: BackgroundSettingsViewModel by viewModels()

    fun viewModel(): BackgroundSettingsViewModel = model

    /** Opens the user's own photos as backgrounds. */
    fun showMyPhotos() {
        model.panelMode = com.renlenex.studio.editor.tool.removebackground.background.adapters.PanelMode.MY_PHOTOS
    }

    class BackgroundSettingsViewModel : ViewModel() {
        /**
         * Does nothing until the tool sets it.
         */
        var onApply: () -> Unit = {}
        /**
         * Starts on colours; showMyPhotos switches it.
         */
        var panelMode = com.renlenex.studio.editor.tool.removebackground.background.adapters.PanelMode.COLORS
    }
}
