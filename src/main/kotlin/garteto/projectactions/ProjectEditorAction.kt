package garteto.projectactions

/** What a sheet of the project editor asks it to do. */
sealed class ProjectEditorAction {
    /**
     * The only action defined here; it carries no data.
     */
    object Cancel : ProjectEditorAction()
}
