package com.renlenex.analytics.settings.preview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The settings preview: the app part selected for preview, and whether settings were applied for it. */
data class AppPreviewState(val selection: String? = null, val settingsApplied: Boolean = false)

/**
 * Sealed, so the when in dispatch must name every action before it compiles.
 */
sealed class PreviewAction {
    object SettingsApplied : PreviewAction()
}

/** Holds the preview state; each action gives the next state. */
class PreviewStore {
    private val mutableState = MutableStateFlow(AppPreviewState())
    val state: StateFlow<AppPreviewState> = mutableState

    fun dispatch(action: PreviewAction) {
        mutableState.value = when (action) {
            // selection is kept; a repeat gives an equal state, which StateFlow does not emit
            // again.
            PreviewAction.SettingsApplied -> mutableState.value.copy(settingsApplied = true)
        }
    }
}

class PreviewController(val store: PreviewStore = PreviewStore())
