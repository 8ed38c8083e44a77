package garteto.projecteditor

/** What the project editor's action dialogs tell the editor; Idle: none of them is open. */
sealed class ProjectEditorActionsSharedEvent {
    /**
     * The resting state, when no action dialog is open.
     */
    object Idle : ProjectEditorActionsSharedEvent()
    data class ActionRequested(val action: garteto.projectactions.ProjectEditorAction) : ProjectEditorActionsSharedEvent()
    data class MoveToFolderDismissed(val enablePasteButton: Boolean) : ProjectEditorActionsSharedEvent()
}
