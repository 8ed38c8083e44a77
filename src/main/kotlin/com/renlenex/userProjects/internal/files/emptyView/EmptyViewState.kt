package com.renlenex.userProjects.internal.files.emptyView

/** What the files list shows when it has nothing: a message and, where one helps, a button. */
data class EmptyViewState(val message: String, val actionButtonState: ActionButtonState? = null) {
    data class ActionButtonState(val text: String, val action: Action) {
        enum class Action { Reload, CreateNew, Upload }
    }
}
