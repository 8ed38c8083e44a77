package com.renlenex.userProjects.internal.files.store

import com.renlenex.mvi.coroutines.CoroutineStore
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.api.files.ViewType
import garteto.content.ContentItem
import garteto.loadstate.LoadState
import garteto.loadstate.Loading

/** The user's files list of one page and folder: its items, filter, sorting and selection. */
class FilesStore(
    initialState: FilesState,
    executor: FilesExecutor,
) : CoroutineStore<FilesIntent, FilesAction, FilesStore.FilesState, FilesMessage, FilesLabel>(
    initialState, executor, FilesState::reduce, listOf(FilesAction.LoadContent(initialState.toggleSelectionMode)),
) {
    data class FilesParams(val pageType: PageType, val loadShared: Boolean)

    data class AfterRegistration(val title: String, val filter: FilterState, val folderId: String?)

    data class FilesState(
        val title: String,
        val folderId: String?,
        val viewType: ViewType,
        val filterState: FilterState,
        val items: LoadState<List<ContentItem>> = Loading,
        val sorting: Sorting = Sorting(),
        val isDescending: Boolean = true,
        val isSelecting: Boolean = false,
        val selectedItems: Map<String, FileItem> = emptyMap(),
        val isRefreshing: Boolean = false,
        val hasMoreItems: Boolean = true,
        val uid: String? = null,
        val isUidTrackingEnabled: Boolean = false,
        val toggleSelectionMode: Boolean = false,
        val argumentsAfterRegistration: AfterRegistration? = null,
    ) {
        fun reduce(message: FilesMessage): FilesState = when (message) {
            FilesMessage.RegistrationArgumentsHandled -> copy(argumentsAfterRegistration = null)
            FilesMessage.NoMoreItems -> copy(hasMoreItems = false)
            is FilesMessage.ItemsLoaded -> copy(items = message.items, isRefreshing = false)
            is FilesMessage.ItemsUpdated -> copy(items = message.items)
            is FilesMessage.ItemsRemoved -> copy(items = message.items, selectedItems = emptyMap(), isSelecting = false)
            is FilesMessage.FilterSelected -> copy(items = message.items, filterState = message.filter, hasMoreItems = true)
            is FilesMessage.ApplyIntent -> apply(message.intent)
        }

        private fun apply(intent: FilesIntent): FilesState = when (intent) {
            FilesIntent.Refresh -> copy(isRefreshing = true, hasMoreItems = true)
            is FilesIntent.UpdateUid -> copy(uid = intent.uid)
            FilesIntent.CloseSelection -> copy(isSelecting = false, selectedItems = emptyMap())
            is FilesIntent.SetSelectionMode ->
                copy(isSelecting = intent.enabled, selectedItems = if (intent.enabled) selectedItems else emptyMap())
            is FilesIntent.ChangeSorting -> copy(sorting = Sorting(intent.option), isDescending = intent.isDescending)
            is FilesIntent.ResetAndReload -> copy(folderId = intent.folderId, hasMoreItems = true, isSelecting = false, selectedItems = emptyMap())
            else -> this
        }
    }

    companion object {
        fun initialState(args: UserFilesArguments, viewType: ViewType) = FilesState(
            title = args.toolbarConfig.title,
            folderId = args.folderId,
            viewType = args.viewType ?: viewType,
            filterState = FilterState(args.filter),
            toggleSelectionMode = args.toggleSelectionMode,
        )
    }
}
