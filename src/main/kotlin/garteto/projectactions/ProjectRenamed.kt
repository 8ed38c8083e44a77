package garteto.projectactions

/** The rename dialog's action, one of the project menu's actions. */
typealias ProjectRenamed = com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu.ProjectRenamed
