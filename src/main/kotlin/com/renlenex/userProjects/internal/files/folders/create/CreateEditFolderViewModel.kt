package com.renlenex.userProjects.internal.files.folders.create

import androidx.lifecycle.ViewModel

/** A folder being edited: its saved name and whether it is the default folder. */
data class FolderData(val name: String, val isDefault: Boolean)

/** The folder that the create/edit dialog edits; null when it creates a new one. */
class CreateEditFolderViewModel : ViewModel() {
    /**
     * Kept in the view model so the edited folder outlasts the dialog's recreation on a
     * configuration change.
     */
    var folderData: FolderData? = null
}
