package com.renlenex.userProjects.internal.files

import com.renlenex.mvi.store.BaseStore
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.files.store.FilesStore.FilesState

/**
 * Opens the premium upsell for a My Folders premium item. Only when the upsell returns true are
 * the store's currently selected items passed on to handleSelectedItems.
 */
internal suspend fun runMyFoldersPremiumItemAction(
    clickActionManager: ClickActionManager,
    store: BaseStore<FilesState, FilesIntent>
) {
    val upsellResult = clickActionManager.handler.launchPremiumItemAction(
        source = "my_folders_premium_item"
    )

    if (upsellResult) {
        // Selection is read after the upsell returns, so it reflects any changes made while the
        // upsell was shown.
        val selectedDirectories = store.state.value.selectedItems.values
        clickActionManager.handleSelectedItems(selectedDirectories)
    }
}
