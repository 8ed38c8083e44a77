/*
 * Declares the types that FilesStore runs on: intents from the screen, the start-up action,
 * messages that the reducer turns into new state, and labels that go back to the screen once each.
 * Next to them sit the filter, the sorting, and the storage that keeps a picked filter.
 */
package com.renlenex.userProjects.internal.files.store

import com.renlenex.userProjects.api.data.SortType
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.Filter
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewState
import garteto.content.ContentItem
import garteto.loadstate.LoadState
import garteto.projectupload.Update

/** Which items the files list shows. */
data class FilterState(val filter: Filter = Filter.ALL) {
    /**
     * ALL lets every item through; with any other filter, only folders pass.
     */
    fun matches(item: FileItem): Boolean = filter == Filter.ALL || item is FileItem.Folder
}

/** How the files list is sorted. */
data class Sorting(val option: SortType = SortType.CREATED)

/** Keeps the filter that the user picked for the next visit. */
fun interface FilterStorage {
    fun saveFilter(filter: Filter)
}

/** What the files screen asks its store to do. */
interface FilesIntent {
    object LoadMore : FilesIntent
    object Refresh : FilesIntent
    object Reload : FilesIntent
    object OpenSearch : FilesIntent
    object CloseSelection : FilesIntent
    object CreateNew : FilesIntent
    data class UpdateUid(val uid: String) : FilesIntent
    /**
     * Turning selection off also empties the selected items; turning it on keeps them.
     */
    data class SetSelectionMode(val enabled: Boolean) : FilesIntent
    data class RemoveItems(val items: List<FileItem>) : FilesIntent
    data class RenameItem(val fileItem: FileItem, val title: String, val isFavoured: Boolean? = null) : FilesIntent
    data class ChangeSorting(val option: SortType, val isDescending: Boolean) : FilesIntent
    data class FileCreated(val fileItem: FileItem, val origin: String) : FilesIntent
    data class AddItem(val fileItem: FileItem) : FilesIntent
    data class UpdateProject(val update: Update) : FilesIntent
    /**
     * Besides setting the folder id, the reducer resets hasMoreItems to true and ends selection.
     */
    data class ResetAndReload(val folderId: String?) : FilesIntent
    /**
     * FilesStore sends this only when the picked chip's filter differs from the current one.
     */
    data class SelectFilter(val filter: FilterState, val selectedFilter: Filter, val filterStorage: FilterStorage) : FilesIntent
    data class EmptyViewActionClicked(val action: EmptyViewState.ActionButtonState.Action) : FilesIntent
    data class MenuActionClicked(val actionId: String, val itemId: String) : FilesIntent
    data class ItemDuplicated(val fileItem: FileItem, val touchPoint: String) : FilesIntent
    /**
     * The reducer keys selected items by id: selecting adds or replaces the entry, and deselecting
     * drops it.
     */
    data class SelectItem(val fileItem: FileItem, val id: String, val isSelected: Boolean) : FilesIntent
    data class ChangeViewType(val viewType: ViewType) : FilesIntent
}

sealed class FilesAction {
    /**
     * FilesStore dispatches it once at start, carrying the initial state's toggleSelectionMode.
     */
    data class LoadContent(val loadFilterAndFolder: Boolean) : FilesAction()
}

/** The state changes that the executor hands the reducer. */
sealed class FilesMessage {
    object RegistrationArgumentsHandled : FilesMessage()
    object NoMoreItems : FilesMessage()
    /**
     * Intents that the reducer doesn't handle leave the state unchanged.
     */
    data class ApplyIntent(val intent: FilesIntent) : FilesMessage()
    /**
     * Also clears isRefreshing; ItemsUpdated below changes only the items.
     */
    data class ItemsLoaded(val items: LoadState<List<ContentItem>>) : FilesMessage()
    data class ItemsUpdated(val items: LoadState<List<ContentItem>>) : FilesMessage()
    /**
     * Also clears the selection and leaves selection mode.
     */
    data class ItemsRemoved(val items: LoadState<List<ContentItem>>) : FilesMessage()
    /**
     * Also resets hasMoreItems to true.
     */
    data class FilterSelected(val items: LoadState<List<ContentItem>>, val filter: FilterState) : FilesMessage()
}

/** One-off events for the files screen. */
sealed class FilesLabel {
    object OpenSearch : FilesLabel()
    object SelectionClosed : FilesLabel()
    object ContentChanged : FilesLabel()
    object ScrollToTop : FilesLabel()
    object OpenCreateFlow : FilesLabel()
    data class OpenAfterRegistration(val title: String, val filter: FilterState, val folderId: String?) : FilesLabel()
    data class UidUpdated(val uid: String) : FilesLabel()
    data class ProjectRenamed(val projectId: String, val newName: String) : FilesLabel()
    data class FileCreated(val fileItem: FileItem, val folderId: String?, val origin: String) : FilesLabel()
    data class EmptyViewAction(val action: EmptyViewState.ActionButtonState.Action) : FilesLabel()
    data class DuplicateToMyDrive(val fileItem: FileItem) : FilesLabel()
}
