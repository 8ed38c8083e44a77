/*
 * Maps each empty-view `Type` to a message from string resources. The error and no-network cases
 * also get a Reload button.
 */
package com.renlenex.userProjects.internal.files.emptyView

import android.content.Context
import com.renlenex.studio.R

/** The empty view's message and button for why a folders list is empty. */
class EmptyViewStateCreator(private val context: Context) {
    fun create(type: EmptyViewState.Type): EmptyViewState {
        // The retry button is built on every call, even for `Empty`, which does not use it.
        val retry = EmptyViewState.ActionButtonState(context.getString(R.string.move_to_folder_retry), EmptyViewState.ActionButtonState.Action.Reload)
        return when (type) {
            EmptyViewState.Type.Empty -> EmptyViewState(context.getString(R.string.move_to_folder_empty))
            EmptyViewState.Type.Error -> EmptyViewState(context.getString(R.string.user_files_load_failed), retry)
            is EmptyViewState.Type.NoNetwork -> EmptyViewState(context.getString(R.string.move_to_folder_no_network), retry)
        }
    }
}
