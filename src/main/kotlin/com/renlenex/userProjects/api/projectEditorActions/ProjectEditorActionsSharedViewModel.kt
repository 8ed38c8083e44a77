package com.renlenex.userProjects.api.projectEditorActions

import androidx.lifecycle.ViewModel
import garteto.projecteditor.ProjectEditorActionsSharedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The project editor's actions shared between its screen and the sheets that it opens. */
class ProjectEditorActionsSharedViewModel : ViewModel() {
    private val mutableEvents = MutableStateFlow<ProjectEditorActionsSharedEvent>(ProjectEditorActionsSharedEvent.Idle)
    val events: StateFlow<ProjectEditorActionsSharedEvent> get() = mutableEvents

    /** The move-to-folder sheet was closed; the paste button stays as it was. */
    fun onDismissMoveToFolder(enablePasteButtonOnDismiss: Boolean) =
        sendEvent(ProjectEditorActionsSharedEvent.MoveToFolderDismissed(enablePasteButtonOnDismiss))

    /** A sheet asked the editor for [action]. */
    fun onAction(action: garteto.projectactions.ProjectEditorAction) = sendEvent(ProjectEditorActionsSharedEvent.ActionRequested(action))

    fun sendEvent(event: ProjectEditorActionsSharedEvent) {
        mutableEvents.value = event
    }
}
