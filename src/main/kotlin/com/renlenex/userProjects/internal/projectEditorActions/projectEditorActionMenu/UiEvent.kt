package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

/** What happens in the editor's cloud-project menu, for its analytics. */
sealed interface UiEvent {
    /**
     * Singletons without data, so a when over UiEvent covers them by identity.
     */
    object MenuOpen : UiEvent
    object MenuClosed : UiEvent
    data class OptionSelected(val option: CloudProjectMenuOptionItemUiModel.Option, val isPremium: Boolean) : UiEvent
}
