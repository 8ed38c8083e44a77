package com.renlenex.userProjects.internal.files.store

import com.renlenex.mvi.coroutines.CoroutineStore
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.files.Filter
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.filters.FilterItem
import com.renlenex.userProjects.internal.files.filters.FilterItemClicked
import com.renlenex.userProjects.internal.files.filters.FiltersState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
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
    private val filterStorage: FilterStorage,
) : CoroutineStore<FilesIntent, FilesAction, FilesStore.FilesState, FilesMessage, FilesLabel>(
    initialState, executor, FilesState::reduce, listOf(FilesAction.LoadContent(initialState.toggleSelectionMode)),
) {
    /** The filter chips, the one of the list's filter selected. */
    val filtersStore = FiltersStore()

    /**
     * Chips are derived from the store's state, so they always show the list's current filter.
     */
    inner class FiltersStore {
        // distinctUntilChanged skips emissions where other state fields change but the chips stay
        // the same.
        fun states() = stateFlow.map { state ->
            val filters = Filter.entries.map { FilterItem(it, filterTitle(it), it == state.filterState.filter) }
            // The index is always found, because the state's filter is one of Filter.entries.
            FiltersState(filters, filters.indexOfFirst { it.isSelected })
        }.distinctUntilChanged()
    }

    /** A picked chip selects its filter, unless it is the one already selected. */
    override fun accept(intent: FilesIntent) {
        if (intent is FilterItemClicked) {
            // Re-picking the selected chip would reload the list for nothing, so it is ignored.
            if (intent.item.filter != state.value.filterState.filter) {
                super.accept(FilesIntent.SelectFilter(FilterState(intent.item.filter), intent.item.filter, filterStorage))
            }
        } else {
            super.accept(intent)
        }
    }

    /**
     * Must cover every Filter: a new entry fails to compile here until it gets a title.
     */
    private fun filterTitle(filter: Filter) = when (filter) {
        Filter.ALL -> R.string.user_files_filter_all
        Filter.FOLDERS -> R.string.user_files_filter_folders
    }

    /** The page shown and what it was opened for. */
    data class PageState(val pageType: PageType, val destination: Destination) {
        val key: PageType get() = pageType

        /** Items of the page may be changed: not on the shared-with-me page, nor in public folders that the user may not edit. */
        fun canEdit(): Boolean = pageType != PageType.SHARED_WITH_ME && (destination as? Destination.PublicFolders)?.isEditable != false

        /** Every page lists the cloud's items; none lists the device's own projects. */
        fun isLocal(): Boolean = false

        /** No page of the files screen is opened from a link. */
        fun linkToOpen(): String? = null

        /** No page is only for subscribers: premium items are checked one by one. */
        fun isPremium(): Boolean = false
    }

    /** The list's items as loaded. */
    data class Content(val state: LoadState<List<ContentItem>>) {
        /** The items of a loaded list; null while it loads or when it failed. */
        fun items(): List<ContentItem>? = state.dataOrNull()
    }

    /** The folder shown (the root when [id] is null). */
    data class FolderState(val id: String?, val title: String)

    data class ToolbarState(val title: String, val showBack: Boolean)
    data class FilesParams(val pageType: PageType, val loadShared: Boolean)

    data class AfterRegistration(val title: String, val filter: FilterState, val folderId: String?)

    /**
     * The files screen's whole state, changed only through reduce.
     */
    data class FilesState(
        val title: String,
        val pageState: PageState = PageState(PageType.FILES, Destination.General),
        val showFilters: Boolean = true,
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
        val showBack: Boolean = false,
        val isShared: Boolean = false,
    ) {
        val isSelectionMode: Boolean get() = isSelecting
        /** The list's status: an [garteto.files.ErrorStatus] when it failed to load. */
        val status: Any? get() = (items as? garteto.loadstate.Failure)?.let { garteto.files.ErrorStatus(it.error) }
        /**
         * pageConfig, page, pageInfo and config all return the same pageState.
         */
        val pageConfig: PageState get() = pageState
        val page: PageState get() = pageState
        val pageInfo: PageState get() = pageState
        val config: PageState get() = pageState
        /**
         * Built from items on each read, so it can't fall out of step with them.
         */
        val content: Content get() = Content(items)
        val folder: FolderState get() = FolderState(folderId, title)
        val toolbarConfig: ToolbarState get() = ToolbarState(title, showBack)

        /** Not every file of the list is selected yet, so the select button selects them all. */
        fun isSelectAllState(): Boolean = selectedItems.size < items.dataOrNull().orEmpty().count { it is ContentItem.File }

        /**
         * Every message has a branch. Intents that change no state fall through to apply's else.
         */
        fun reduce(message: FilesMessage): FilesState = when (message) {
            FilesMessage.RegistrationArgumentsHandled -> copy(argumentsAfterRegistration = null)
            // Cleared only by Refresh, ResetAndReload or FilterSelected, which set hasMoreItems
            // again.
            FilesMessage.NoMoreItems -> copy(hasMoreItems = false)
            is FilesMessage.ItemsLoaded -> copy(items = message.items, isRefreshing = false)
            is FilesMessage.ItemsUpdated -> copy(items = message.items)
            is FilesMessage.ItemsRemoved -> copy(items = message.items, selectedItems = emptyMap(), isSelecting = false)
            is FilesMessage.FilterSelected -> copy(items = message.items, filterState = message.filter, hasMoreItems = true)
            is FilesMessage.ApplyIntent -> apply(message.intent)
        }

        /**
         * SelectItem keys items by id: selecting twice keeps one entry, and deselecting an absent
         * id changes nothing. ResetAndReload also ends selection.
         */
        private fun apply(intent: FilesIntent): FilesState = when (intent) {
            // Refresh re-enables paging; the following ItemsLoaded clears isRefreshing.
            FilesIntent.Refresh -> copy(isRefreshing = true, hasMoreItems = true)
            is FilesIntent.UpdateUid -> copy(uid = intent.uid)
            // Leaving selection always drops the picked items, so none carry into the next
            // selection.
            FilesIntent.CloseSelection -> copy(isSelecting = false, selectedItems = emptyMap())
            is FilesIntent.SetSelectionMode ->
                copy(isSelecting = intent.enabled, selectedItems = if (intent.enabled) selectedItems else emptyMap())
            is FilesIntent.ChangeSorting -> copy(sorting = Sorting(intent.option), isDescending = intent.isDescending)
            is FilesIntent.SelectItem -> copy(
                selectedItems = if (intent.isSelected) selectedItems + (intent.id to intent.fileItem) else selectedItems - intent.id,
            )
            is FilesIntent.ChangeViewType -> copy(viewType = intent.viewType)
            is FilesIntent.ResetAndReload -> copy(folderId = intent.folderId, hasMoreItems = true, isSelecting = false, selectedItems = emptyMap())
            else -> this
        }
    }

    companion object {
        /**
         * The arguments' view type wins; the passed viewType is only the fallback. isShared
         * follows from the page type.
         */
        fun initialState(args: UserFilesArguments, viewType: ViewType) = FilesState(
            title = args.toolbarConfig.title,
            pageState = PageState(args.pageType, args.destination),
            folderId = args.folderId,
            viewType = args.viewType ?: viewType,
            filterState = FilterState(args.filter),
            toggleSelectionMode = args.toggleSelectionMode,
            showBack = args.toolbarConfig.isAllowedBackButton,
            isShared = args.pageType == PageType.SHARED_WITH_ME,
        )
    }
}
