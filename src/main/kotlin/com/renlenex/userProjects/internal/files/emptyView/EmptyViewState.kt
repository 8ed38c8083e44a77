package com.renlenex.userProjects.internal.files.emptyView

import com.renlenex.userProjects.api.utils.ThemeMode

/** What the files list shows when it has nothing: a message and, where one helps, a button. */
data class EmptyViewState(val message: String, val actionButtonState: ActionButtonState? = null) {
    /** Why the list is empty: nothing there, no network ([retries] left to try), or a failed load. */
    sealed class Type {
        /**
         * Nothing to show.
         */
        data object Empty : Type()
        /**
         * The load failed.
         */
        data object Error : Type()
        /**
         * The creator gives every NoNetwork the same message whatever these fields hold.
         */
        data class NoNetwork(val isFullScreen: Boolean, val themeMode: ThemeMode, val retries: Int) : Type()
    }

    /**
     * The creator only ever uses Reload.
     */
    data class ActionButtonState(val text: String, val action: Action) {
        enum class Action { Reload, CreateNew, Upload }
    }
}
