/*
 * Turns the files screen's menu and bar-button taps into actions. showOptions remembers the item,
 * builds menu params from the store's current state and opens the option menu. It then listens on
 * the fragment's child fragment manager for the picked option and hands it to runOptionItemAction.
 * Downloads of a selection go through the download manager. Moves and folder edits go through a
 * ClickActionManagerHandler built from the same fragment, store, params and analytics.
 */
package com.renlenex.userProjects.internal.files

import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.launcher.createEditFolder.CreateEditFolderLauncher
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.files.store.FilesStore
import com.renlenex.userProjects.internal.optionMenu.OptionMenuBottomSheetFragment
import com.renlenex.userProjects.internal.optionMenu.OptionMenuSharedViewModel
import com.renlenex.userProjects.internal.optionMenu.creator.OptionMenuCreator
import com.renlenex.userProjects.internal.optionMenu.launcher.OptionMenuLauncher
import com.renlenex.userProjects.internal.optionMenu.result.OptionActionResult
import com.renlenex.userProjects.internal.projectsExporter.ProjectsExporter
import garteto.clickactions.ClickActionUiLaunchingParams
import garteto.filesDownload.FilesDownloadManager
import garteto.projectExport.ProjectExportArguments
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/** The files screen's menus and bar buttons: the options of an item or of the page, moving, editing and downloading. */
internal class ClickActionManager(
    private val fragment: UserFilesFragment,
    private val store: FilesStore,
    params: ClickActionUiLaunchingParams,
    private val analyticsManager: FilesAnalyticsManager,
    private val optionMenuLauncher: OptionMenuLauncher,
    private val downloadManager: FilesDownloadManager,
) {
    /**
     * Created once with this manager; every move and folder edit below goes through it.
     */
    val handler = ClickActionManagerHandler(fragment, store, params, analyticsManager)

    /** The item whose menu was opened last; null for the page's own menu. */
    var fileItem: FileItem? = null
        /**
         * Only showOptions sets it, so it keeps the last menu's item until another menu opens.
         */
        private set

    /** Opens the options of [item], or of the page when null; the picked option runs through [handler]. */
    fun showOptions(item: FileItem?) {
        fileItem = item
        val state = store.state.value
        // For the page, the flag is true only inside a folder (folderId not null) whose page state
        // allows editing. For an item, the flags are whether it is a folder and whether the page
        // is not shared-with-me.
        val menuParams = if (item == null) OptionMenuCreator.Params.Page(state.viewType, state.folderId != null && state.pageState.canEdit())
        else OptionMenuCreator.Params.Item(item is FileItem.Folder, state.pageState.pageType != PageType.SHARED_WITH_ME)
        // The source string tells a page menu from a long-press on an item. Without an item, the
        // title falls back to the page title.
        optionMenuLauncher.show(
            fragment.getActivityViewModel<OptionMenuSharedViewModel>(), fragment, analyticsManager.analyticParams, item?.id.orEmpty(), menuParams,
            if (item == null) "files_more" else "files_long_press", item?.title ?: state.title, 1f,
        )
        val manager = fragment.childFragmentManager
        // The listener is set again on each call and tied to the view's lifecycle. It clears the
        // result once read, so one result is not delivered twice.
        manager.setFragmentResultListener(OptionMenuBottomSheetFragment.RESULT_KEY, fragment.viewLifecycleOwner) { key, bundle ->
            val result = bundle.getParcelable<Parcelable>(OptionMenuBottomSheetFragment.ACTION_RESULT)
            // Only option-item results run an action, launched in the fragment's lifecycle scope;
            // any other result is dropped but still cleared.
            if (result is OptionActionResult.OptionItem) fragment.lifecycleScope.launch { runOptionItemAction(this@ClickActionManager, result) }
            manager.clearFragmentResult(key)
        }
    }

    /** What an option hands back: the item to open. */
    fun optionResultCallback(result: OptionActionResult): (FileItem, Boolean) -> Unit = { item, _ -> fragment.open(item) }

    /** Downloads the selected projects, then leaves the selection. */
    fun handleSelectedItems(items: Collection<FileItem>) {
        val params = analyticsManager.analyticParams
        // Only projects among the items are downloaded; folders and other kinds are filtered out.
        downloadManager.download(
            fragment, fragment.getActivityViewModel<ProjectsExporter>(), items.filterIsInstance<FileItem.Project>(),
            ProjectExportArguments(params.source, params.source, params.action, params.sid, params.origin),
        )
        // Selection mode ends as soon as download returns.
        store.accept(FilesIntent.SetSelectionMode(false))
    }

    fun onMoveClick(items: List<FileItem>) = handler.moveToFolder(null, "move_to_folder_files_bottom_bar", items)

    /** Edits the public folder that is open. */
    fun onEditFolderClick(destination: Destination) {
        val state = store.state.value
        // Nothing happens at the root (no folderId) or when the destination is not an editable
        // public folder.
        val folderId = state.folderId ?: return
        if ((destination as? Destination.PublicFolders)?.isEditable != true) return
        handler.launchEditFolder(CreateEditFolderLauncher.Arguments.FolderData(folderId, state.title, true), 0, null, null)
    }
}
