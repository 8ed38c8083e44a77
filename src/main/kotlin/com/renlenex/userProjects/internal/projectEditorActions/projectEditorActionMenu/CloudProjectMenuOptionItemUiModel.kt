package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

/** A row of the editor's cloud-project menu. */
data class CloudProjectMenuOptionItemUiModel(val option: Option) {
    enum class Option { RENAME }
}
