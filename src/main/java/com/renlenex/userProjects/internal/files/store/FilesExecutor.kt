/*
 * Keeps a files list screen in step with loading and user actions. It turns intents and the
 * LoadContent action into messages for the state (dispatch) and one-off labels for the UI
 * (publish). Full loads go through ContentLoadManager, with the request shape picked by page type,
 * and the result replaces the list. Later pages are appended using the cursor held on the current
 * Success. Local edits (rename, add, create, remove, project updates) rebuild the list from
 * current state and copy the old cursor onto the new Success so paging can continue. Reload,
 * filter selection, refresh and removing everything all end by running LoadContent again.
 */
package com.renlenex.userProjects.internal.files.store

import com.renlenex.mvi.coroutines.SuspendExecutor
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.Filter
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.data.content.ContentLoadManager
import com.renlenex.userProjects.internal.files.data.content.ContentLoadManager.ContentLoadRequest
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewState
import com.renlenex.userProjects.internal.files.store.FilesStore.FilesParams
import com.renlenex.userProjects.internal.files.store.FilesStore.FilesState
import garteto.content.ContentItem
import garteto.loadstate.Loading
import garteto.loadstate.Success
import garteto.projectupload.Update
import garteto.projectupload.UserProjectsDependencyM

/**
 * Page size sent as itemCount for file requests, and also the threshold removeItems uses to decide
 * whether the shortened list needs another page.
 */
private const val DEFAULT_ITEM_COUNT_LIMIT = 30

class FilesExecutor(
    private val filesContentLoadManager: ContentLoadManager<ContentLoadRequest>,
    private val params: FilesParams,
    private val projectUploadWorkerLauncher: UserProjectsDependencyM,
) : SuspendExecutor<FilesIntent, FilesAction, FilesState, FilesMessage, FilesLabel>(
) {

    /**
     * Handles only LoadContent, which runs both on its own and at the end of several intent paths
     * below.
     */
    override suspend fun executeAction(action: FilesAction, getState: () -> FilesState) {
        when (action) {
            is FilesAction.LoadContent -> {
                val state = getState()
                // Registration arguments are published once and then cleared through
                // RegistrationArgumentsHandled, so later loads do not reopen the same destination.
                // The request below still uses the snapshot read before that dispatch.
                state.argumentsAfterRegistration?.let {
                    publish(
                        FilesLabel.OpenAfterRegistration(
                            title = it.title,
                            filter = it.filter,
                            folderId = it.folderId,
                        )
                    )

                    dispatch(FilesMessage.RegistrationArgumentsHandled)
                }

                // FILES and SHARED_WITH_ME share one request shape and differ only through
                // params.loadShared. MY_POSTS sends just the filter, with no folder, page size or
                // view type.
                val request: ContentLoadRequest = when (params.pageType) {
                    PageType.FILES, PageType.SHARED_WITH_ME -> {
                        ContentLoadRequest.Files(
                            folderId = state.folderId,
                            itemCount = DEFAULT_ITEM_COUNT_LIMIT,
                            filter = state.filterState,
                            loadShared = params.loadShared,
                            viewType = state.viewType,
                            entity = null
                        )
                    }

                    PageType.MY_POSTS -> {
                        ContentLoadRequest.MyPosts(filter = state.filterState)
                    }

                }

                // Whatever load returns, success or not, is dispatched as-is and replaces the
                // current items.
                val result = filesContentLoadManager.load(request = request)
                dispatch(FilesMessage.ItemsLoaded(items = result))

                // Selection mode is switched on through ApplyIntent rather than executeIntent, so
                // the SelectionClosed handling of SetSelectionMode does not run. Every call inside
                // this class passes false.
                if (action.loadFilterAndFolder) {
                    dispatch(FilesMessage.ApplyIntent(intent = FilesIntent.SetSelectionMode(true)))
                }
            }
        }
    }

    override suspend fun executeIntent(intent: FilesIntent, getState: () -> FilesState) {
        when (intent) {
            // Paging has its own path; the early return keeps it away from the branches below.
            FilesIntent.LoadMore -> {
                loadMore(getState = getState)
                return
            }

            // Unlike reload, no Loading state is dispatched here; only the intent is applied
            // before the list is fetched again.
            FilesIntent.Refresh -> {
                dispatch(FilesMessage.ApplyIntent(intent = intent))
                executeAction(FilesAction.LoadContent(false), getState)
                return
            }

            is FilesIntent.UpdateUid -> {
                dispatch(FilesMessage.ApplyIntent(intent = intent))
                // State is read after the intent is applied, so the tracking flag seen is the
                // current one.
                if (getState().isUidTrackingEnabled) {
                    publish(FilesLabel.UidUpdated(uid = intent.uid))
                }
            }

            is FilesIntent.OpenSearch -> {
                dispatch(FilesMessage.ApplyIntent(intent = intent))
                publish(FilesLabel.OpenSearch)
            }

            is FilesIntent.CloseSelection -> {
                dispatch(FilesMessage.ApplyIntent(intent = intent))
                publish(FilesLabel.SelectionClosed)
            }

            is FilesIntent.SetSelectionMode -> {
                // Only turning selection off publishes SelectionClosed, and it does so before the
                // change is applied. Turning it on just updates state.
                if (!intent.enabled) {
                    publish(label = FilesLabel.SelectionClosed)
                }
                dispatch(FilesMessage.ApplyIntent(intent = intent))
            }

            is FilesIntent.RemoveItems -> {
                removeItems(getState, intent.items)
            }

            is FilesIntent.RenameItem -> {
                // Builds the renamed copy for each item kind. A folder also takes isFavoured when
                // the intent carries one and otherwise keeps its own. Unsupported items are
                // returned unchanged. A project publishes ProjectRenamed from inside the mapping,
                // but only when it has a remoteId.
                fun getUpdatedFileItem(currentItem: FileItem): FileItem {
                    return when (currentItem) {
                        is FileItem.Folder -> currentItem.copy(
                            title = intent.title,
                            isFavoured = intent.isFavoured ?: currentItem.isFavoured
                        )

                        is FileItem.Document -> currentItem.copy(title = intent.title)
                        is FileItem.Image -> currentItem.copy(title = intent.title)
                        is FileItem.Unsupported -> currentItem
                        is FileItem.RenlenexContent -> currentItem.copy(title = intent.title)
                        is FileItem.Template -> currentItem.copy(title = intent.title)
                        is FileItem.Video -> currentItem.copy(title = intent.title)
                        is FileItem.Project -> currentItem.copy(title = intent.title).also {
                            val remoteId = it.remoteId
                            if (remoteId != null) {
                                publish(
                                    FilesLabel.ProjectRenamed(
                                        projectId = remoteId,
                                        newName = intent.title
                                    )
                                )
                            }
                        }
                    }
                }

                val state = getState()
                // Only File entries whose id matches are replaced; headers and other entries pass
                // through. If nothing is loaded, the map runs over an empty list.
                val currentItems = state.items.dataOrNull() ?: emptyList()
                val items = Success<List<ContentItem>>(currentItems.map { item ->
                    when (item) {
                        is ContentItem.File -> {
                            if (item.fileItem.id != intent.fileItem.id)
                                item
                            else
                                ContentItem.File(
                                    fileItem = getUpdatedFileItem(currentItem = item.fileItem)
                                )
                        }

                        else -> item
                    }
                })

                // The cursor is copied so the next loadMore continues from the same place. If the
                // items were not a Success, it is null and paging stops.
                items.cursor = (state.items as? Success)?.cursor
                dispatch(
                    FilesMessage.ItemsUpdated(
                        items = items
                    )
                )
                publish(FilesLabel.ContentChanged)
            }

            is FilesIntent.ChangeSorting -> {
                val state = getState()
                // Dispatches and signals a content change only when the option or the direction
                // actually differs. No reload is started here.
                if (state.sorting.option != intent.option || state.isDescending != intent.isDescending) {
                    dispatch(FilesMessage.ApplyIntent(intent = intent))
                    publish(label = FilesLabel.ContentChanged)
                }
            }


            is FilesIntent.FileCreated -> {
                val state = getState()
                val item = intent.fileItem
                // FileCreated is published whatever the filter, but the list only gains the item
                // when the current filter matches it.
                publish(FilesLabel.FileCreated(fileItem = item, folderId = state.folderId, origin = intent.origin))
                if (state.filterState.matches(item)) {
                    publish(label = FilesLabel.ScrollToTop)
                    val alreadyLoadedItems = state.items.dataOrNull() ?: emptyList()
                    val newItems = alreadyLoadedItems.toMutableList()
                    // The new file goes right after FilesHeader, or at the top when there is none.
                    // For example, in [FoldersHeader, Folder A, FilesHeader, Doc B] the header is
                    // at 2, so the file is inserted at 3.
                    val foldersIndex = newItems.indexOfFirst {
                        it is ContentItem.FilesHeader
                    }
                    if (foldersIndex != -1) {
                        newItems.add(foldersIndex + 1, ContentItem.File(item))
                    } else {
                        newItems.add(0, ContentItem.File(item))
                    }
                    val items = Success<List<ContentItem>>(newItems)
                    items.cursor = (state.items as? Success)?.cursor

                    dispatch(
                        FilesMessage.ItemsUpdated(
                            items = items
                        )
                    )
                }
            }

            is FilesIntent.AddItem -> {
                val item = intent.fileItem
                val state = getState()
                if (state.filterState.matches(item)) {
                    val currentItems = state.items
                    val alreadyLoadedItems = currentItems.dataOrNull() ?: emptyList()
                    val newItems = alreadyLoadedItems.toMutableList()
                    // The anchor header depends on the item: FoldersHeader for a folder,
                    // FilesHeader for anything else.
                    val foldersIndex = newItems.indexOfFirst {
                        if (item is FileItem.Folder) {
                            it is ContentItem.FoldersHeader
                        } else {
                            it is ContentItem.FilesHeader
                        }
                    }
                    val itemSize = newItems.size
                    val filter = state.filterState
                    val viewType = state.viewType
                    // Grid-only cap on folders near the top. The size of at least 5 guarantees
                    // indices 0 to 4 exist. If three or more of them are folders, the last of
                    // those is dropped. For example, in [FoldersHeader, F1, F2, F3, FilesHeader]
                    // the count is 3 and the last folder index is 3, so F3 is removed before the
                    // new folder goes in.
                    if (itemSize >= 5 && item is FileItem.Folder && viewType == ViewType.GRID && filter.filter != Filter.FOLDERS) {
                        // The biggest position of the folder item
                        val fourthItemPosition = 4
                        var folderCount = 0
                        var lastFolderIndex = 0
                        for (index in 0..fourthItemPosition) {
                            val current = newItems[index]
                            if (current is ContentItem.File && current.fileItem is FileItem.Folder) {
                                folderCount++

                                lastFolderIndex = index
                            }
                        }

                        val folderMaxCount = 3
                        if (folderCount >= folderMaxCount) {
                            newItems.removeAt(lastFolderIndex)
                        }
                    }

                    // foldersIndex was found before any removal above. The removal only shifts
                    // entries after the removed folder.
                    var newFileItemPosition = foldersIndex + 1
                    // In a grid with no FoldersHeader, headers are created around the folder. The
                    // position starts at 0, becomes 1, and the folder lands between the headers:
                    // [FoldersHeader(hidden), Folder, FilesHeader, ...]. Otherwise a missing
                    // header gives position 0, the top of the list.
                    if (foldersIndex == -1 && item is FileItem.Folder && viewType == ViewType.GRID && filter.filter != Filter.FOLDERS) {
                        newItems.add(0, ContentItem.FoldersHeader(isShown = false))
                        newFileItemPosition++
                        newItems.add(1, ContentItem.FilesHeader)
                    }
                    newItems.add(
                        newFileItemPosition,
                        ContentItem.File(item)
                    )

                    publish(label = FilesLabel.ScrollToTop)
                    val items = Success<List<ContentItem>>(newItems)
                    items.cursor = (currentItems as? Success)?.cursor

                    dispatch(
                        FilesMessage.ItemsUpdated(
                            items = items
                        )
                    )
                }
            }

            is FilesIntent.Reload -> {
                reload(getState)
            }

            is FilesIntent.UpdateProject -> {
                // A project matches on remoteId when it has one, or on localId. Only the first
                // match is updated.
                val update = intent.update
                val currentItems = getState().items.dataOrNull()
                if (currentItems != null) {
                    for ((index, item) in currentItems.withIndex()) {
                        if (item is ContentItem.File) {
                            val projectItem = item.fileItem as? FileItem.Project
                            if (projectItem != null &&
                                ((projectItem.remoteId != null && projectItem.remoteId == update.remoteId) ||
                                    projectItem.localId == update.localId)
                            ) {
                                // A missing previewUrl or creationDate keeps the old value, and
                                // isEditedAfterCreation is the opposite of isNewProject.
                                projectItem.copy(
                                    isEditedAfterCreation = !update.isNewProject,
                                    previewUrl = update.previewUrl ?: projectItem.previewUrl,
                                    creationDate = update.creationDate ?: projectItem.creationDate,
                                    isDuplicate = update.isDuplicate,
                                ).also {
                                    updateProjectInList(
                                        getState = getState,
                                        currentItems.toMutableList(),
                                        update,
                                        newItem = it,
                                        indexToUpdate = index
                                    )
                                }

                                // Stops after the first matching project, so later entries are not
                                // examined.
                                return
                            } else if (index == currentItems.lastIndex && update.isDuplicate) {
                                updateProjectInList(
                                    getState = getState,
                                    currentItems.toMutableList(),
                                    update,
                                    newItem = null,
                                    indexToUpdate = -1
                                )
                            }
                        }
                    }
                }
            }

            is FilesIntent.ResetAndReload -> {
                // The intent is applied first, so the reload below runs against the reset state.
                dispatch(FilesMessage.ApplyIntent(intent = intent))
                executeIntent(FilesIntent.Reload, getState)
            }

            is FilesIntent.SelectFilter -> {
                selectFilter(
                    intent = intent,
                    getState = getState
                )
            }

            is FilesIntent.EmptyViewActionClicked -> {
                // A Reload button is handled here; every other empty-view action goes to the UI as
                // a label.
                if (intent.action == EmptyViewState.ActionButtonState.Action.Reload) {
                    reload(getState)
                } else {
                    publish(label = FilesLabel.EmptyViewAction(action = intent.action))
                }
            }

            is FilesIntent.MenuActionClicked -> {
                val currentItems = getState().items.dataOrNull() ?: emptyList()
                // Other action ids are ignored. Only the first File with the given id is
                // published.
                if (intent.actionId == "DUPLICATE_TO_MY_DRIVE") {
                    for (item in currentItems) {
                        if (item.id == intent.itemId && item is ContentItem.File) {
                            publish(
                                FilesLabel.DuplicateToMyDrive(
                                    fileItem = item.fileItem
                                )
                            )
                            break
                        }
                    }
                }
            }

            is FilesIntent.CreateNew -> {
                publish(
                    label = FilesLabel.OpenCreateFlow
                )
            }

            is FilesIntent.ItemDuplicated -> executeIntent(FilesIntent.AddItem(intent.fileItem), getState)

            is FilesIntent.SelectItem, is FilesIntent.ChangeViewType -> dispatch(FilesMessage.ApplyIntent(intent = intent))
        }
    }

    /**
     * Applies LoadMore first. A null or blank cursor means there is nothing further to fetch, so
     * NoMoreItems is dispatched instead of a request.
     */
    private suspend fun loadMore(getState: () -> FilesState) {
        dispatch(FilesMessage.ApplyIntent(intent = FilesIntent.LoadMore))
        val cursorCode = (getState().items as? Success)?.cursor
        if (cursorCode.isNullOrBlank()) {
            dispatch(FilesMessage.NoMoreItems)
            return
        }

        val loaded = filesContentLoadManager.loadMore(cursorCode, getState().filterState)
        // Items are re-read after the suspend call, and a failed load adds nothing. The cursor
        // comes from the loaded result, so a non-Success result leaves it null and ends paging.
        val updatedItems = getState().items.dataOrNull().orEmpty() + loaded.dataOrNull().orEmpty()
        val items = Success<List<ContentItem>>(updatedItems)
        items.cursor = (loaded as? Success)?.cursor
        dispatch(FilesMessage.ItemsLoaded(items = items))
    }

    private suspend fun removeItems(getState: () -> FilesState, it: List<FileItem>) {
        val data = getState().items
        // True when what is left is below one page. For example, 40 loaded minus 15 removed gives
        // 25, which is under 30, so another page is requested at the end. Header entries count
        // toward the loaded size.
        val isListEmpty = (data.dataOrNull()?.size ?: 0) - it.size < DEFAULT_ITEM_COUNT_LIMIT
        // Every loaded item is removed, so the page is loaded again from the start
        val isNeedReload = data.dataOrNull()?.size == it.size

        // Launched on every removal, before the list is touched.
        projectUploadWorkerLauncher.launch()

        val response = when {
            isNeedReload -> Loading
            else -> {
                // Removal matches by id against every selected item.
                val updatedItems = getState().items.dataOrNull().orEmpty().filter { item ->
                    it.none { selected ->
                        selected.id == item.id
                    }
                }.toMutableList()

                // Without folders the section headers are dropped as well
                if (updatedItems.none { item -> item is ContentItem.File && item.fileItem is FileItem.Folder }) {
                    updatedItems.removeAll { item ->
                        item is ContentItem.FoldersHeader || item is ContentItem.FilesHeader
                    }
                }

                val items = Success<List<ContentItem>>(updatedItems)
                items.cursor = (getState().items as? Success)?.cursor

                items
            }
        }

        // ScrollToTop is published before the removal is dispatched.
        publish(FilesLabel.ScrollToTop)
        dispatch(FilesMessage.ItemsRemoved(items = response))

        // A full reload replaces paging, so the return skips the loadMore check below.
        if (isNeedReload) {
            executeAction(FilesAction.LoadContent(loadFilterAndFolder = false), getState)
            return
        }

        if (!isListEmpty) {
            return
        }

        // Goes through executeIntent so the same LoadMore handling, including the cursor check,
        // applies.
        executeIntent(FilesIntent.LoadMore, getState)
    }

    /**
     * Marks the items as Loading before fetching, so the screen shows progress until ItemsLoaded
     * replaces them.
     */
    private suspend fun reload(getState: () -> FilesState) {
        dispatch(FilesMessage.ItemsUpdated(Loading))
        executeAction(FilesAction.LoadContent(loadFilterAndFolder = false), getState = getState)
    }

    private suspend fun selectFilter(
        intent: FilesIntent.SelectFilter,
        getState: () -> FilesState
    ) {
        // The choice is saved to the given storage before the state change. FilterSelected also
        // sets items to Loading, and then a load runs against the updated state.
        intent.filterStorage.saveFilter(intent.selectedFilter)
        dispatch(
            FilesMessage.FilterSelected(items = Loading, filter = intent.filter)
        )
        executeAction(FilesAction.LoadContent(loadFilterAndFolder = false), getState)
    }

    /**
     * Writes the updated project at its index and may drop one duplicate project. It dispatches
     * only when something changed, keeping the existing cursor. When newItem is null, the index is
     * -1, so no entry is protected from removal.
     */
    private fun updateProjectInList(
        getState: () -> FilesState,
        newItemList: MutableList<ContentItem>,
        update: Update,
        newItem: FileItem.Project?,
        indexToUpdate: Int
    ) {
        var isUpdated = false
        if (newItem != null) {
            newItemList[indexToUpdate] = ContentItem.File(newItem)
            if (update.isDuplicate) {
                removeDuplicateProject(indexToUpdate, newItemList)
            }

            isUpdated = true
        } else if (update.isDuplicate) {
            isUpdated = removeDuplicateProject(indexToUpdate, newItemList)
        }

        if (isUpdated) {
            Success<List<ContentItem>>(newItemList).apply {
                cursor = (getState().items as? Success)?.cursor
            }.also {
                dispatch(FilesMessage.ItemsUpdated(items = it))
            }
        }
    }

    /**
     * Removes the first project flagged isDuplicate that is not at indexToUpdate and returns true.
     * At most one entry is removed per call.
     */
    private fun removeDuplicateProject(indexToUpdate: Int, newItemList: MutableList<ContentItem>): Boolean {
        for ((inRemoveIndex, item) in newItemList.withIndex()) {
            if (item is ContentItem.File) {
                val item = item.fileItem as? FileItem.Project
                val isDuplicateProject = item != null && item.isDuplicate && inRemoveIndex != indexToUpdate
                if (isDuplicateProject) {
                    newItemList.removeAt(inRemoveIndex)
                    return true
                }
            }
        }

        // Reached when no other duplicate project exists, so updateProjectInList skips its
        // dispatch on the duplicate-only path.
        return false
    }
}
