package com.renlenex.userProjects.api.projectEditorActions

import androidx.lifecycle.ViewModel
import garteto.projecteditor.ProjectEditorActionsSharedEvent
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams
import garteto.navigation.ProjectEditorActionsNavEvent
import garteto.projectspace.ProjectSpace
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The project editor's actions shared between its screen and the sheets that it opens. */
class ProjectEditorActionsSharedViewModel : ViewModel() {
    /**
     * A StateFlow keeps only the latest event and skips one equal to the current one, so the same
     * event sent twice arrives once. It starts at Idle.
     */
    private val mutableEvents = MutableStateFlow<ProjectEditorActionsSharedEvent>(ProjectEditorActionsSharedEvent.Idle)
    val events: StateFlow<ProjectEditorActionsSharedEvent> get() = mutableEvents

    /** The move-to-folder sheet was closed; the paste button stays as it was. */
    fun onDismissMoveToFolder(enablePasteButtonOnDismiss: Boolean) =
        sendEvent(ProjectEditorActionsSharedEvent.MoveToFolderDismissed(enablePasteButtonOnDismiss))

    /** A sheet asked the editor for [action]. */
    fun onAction(action: garteto.projectactions.ProjectEditorAction) = sendEvent(ProjectEditorActionsSharedEvent.ActionRequested(action))

    /**
     * The value may be set from any thread; slow collectors see only the latest.
     */
    fun sendEvent(event: ProjectEditorActionsSharedEvent) {
        mutableEvents.value = event
    }

    /**
     * The extra buffer lets tryEmit succeed without suspending. Events sent with no subscriber are
     * dropped, and once 16 are unread tryEmit returns false.
     */
    private val mutableNavEvents = MutableSharedFlow<ProjectEditorActionsNavEvent>(extraBufferCapacity = 16)

    /** What the cloud-project menu asks the editor to do. */
    val navEvents: SharedFlow<ProjectEditorActionsNavEvent> get() = mutableNavEvents

    fun sendNavEvent(event: ProjectEditorActionsNavEvent) {
        // tryEmit never suspends, so this can be called from non-coroutine code.
        mutableNavEvents.tryEmit(event)
    }

    fun onMenuShown() = sendNavEvent(ProjectEditorActionsNavEvent.MenuShown)

    /** The menu's project was tapped in [fragment]: the editor opens its rename. */
    fun onProjectSelectionRequested(fragment: Fragment, projectId: String) =
        sendNavEvent(ProjectEditorActionsNavEvent.ProjectSelectionRequested(projectId))

    fun duplicateProject(
        fragment: Fragment,
        popupSourceType: StorageFullDialogParams.PopupSourceType,
        origin: String,
        source: String,
        projectId: String,
        isTemplate: Boolean,
    ) = sendNavEvent(ProjectEditorActionsNavEvent.DuplicateRequested(projectId, origin, source))

    /** The only space of this app: the user's own. */
    fun currentSpace(): ProjectSpace = ProjectSpace.Personal
}
