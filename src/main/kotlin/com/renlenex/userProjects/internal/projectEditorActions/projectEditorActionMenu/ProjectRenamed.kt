package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

/** The user saved a new name for the project in the rename dialog. */
data class ProjectRenamed(val name: String) : ProjectMenuAction {
    /**
     * Keeps the new name out of the analytics action name.
     */
    override fun toString(): String = "ProjectRenamed"
}
