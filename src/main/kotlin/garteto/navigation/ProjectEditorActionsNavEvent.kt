package garteto.navigation

/** What the editor's cloud-project menu asks the editor to do. */
sealed interface ProjectEditorActionsNavEvent {
    /**
     * Objects without data, one instance each, so they compare by identity.
     */
    object MenuShown : ProjectEditorActionsNavEvent
    object MenuClosed : ProjectEditorActionsNavEvent

    /** The project's name was tapped (or its rename option): the editor opens the rename. */
    data class ProjectSelectionRequested(val projectId: String) : ProjectEditorActionsNavEvent

    /**
     * Carries the project to copy and where the request came from.
     */
    data class DuplicateRequested(val projectId: String, val origin: String, val source: String) : ProjectEditorActionsNavEvent
}
