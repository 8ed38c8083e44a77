/*
 * Lists the subfolders of one folder for the move picker, and moves the picked items into it.
 * Pages of PAGE_SIZE come from api.getFiles; the picked items are removed from each page, and
 * pages are appended behind a cursor. Refresh and Retry start over from the first page. Each new
 * load cancels the one in flight, and the first load starts as soon as the store is built. The
 * button state is fixed at construction, and move results reach the screen through a buffered
 * channel rather than the state.
 */
package com.renlenex.userProjects.internal.files.folders.move

import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.data.FilesApiService
import com.renlenex.userProjects.internal.files.data.content.toFileItem
import garteto.apiresult.ApiResult
import garteto.loadstate.Failure
import garteto.loadstate.LoadState
import garteto.loadstate.Loading
import garteto.loadstate.Success
import com.renlenex.model.exception.RenleNexNoNetworkException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * One level of the move-to-folder sheet: the subfolders of [args]'s folder, 30 at a time (the moved folders
 * themselves left out), and the move of the picked items into it. Moving is refused where the items already are.
 */
internal class MoveToFolderStore(
    private val api: FilesApiService,
    private val args: MoveToFolderFragment.Arguments,
    private val scope: CoroutineScope,
) {
    data class State(
        val filesResult: LoadState<List<FileItem>> = Loading,
        val isLoading: Boolean = true,
        val isRefreshing: Boolean = false,
        val cursor: String? = null,
        val moveToFolderButtonState: MoveToFolderButtonState = MoveToFolderButtonState.DISABLED,
        val selectedItemIds: List<String> = emptyList(),
        val source: String? = null,
    ) {
        val folders: LoadState<List<FileItem>> get() = filesResult

        enum class MoveToFolderButtonState { ENABLED, DISABLED }
    }

    sealed interface Intent {
        data object LoadMore : Intent
        data object Refresh : Intent
        data object Retry : Intent
        data object Move : Intent
    }

    sealed interface Label {
        data object Moved : Label
        data class MoveFailed(val error: Throwable) : Label
    }

    /**
     * The button state is computed here only; no later update changes it.
     */
    private val mutableState = MutableStateFlow(State(moveToFolderButtonState = buttonState(), selectedItemIds = args.selectedItemIds, source = args.source))
    val state: StateFlow<State> = mutableState
    private val labelChannel = Channel<Label>(Channel.BUFFERED)
    val labels = labelChannel.receiveAsFlow()
    private var loading: Job? = null

    init {
        load(null)
    }

    fun accept(intent: Intent) {
        when (intent) {
            // A null cursor (the last page was reached, or the last load failed) or an active load
            // makes LoadMore do nothing.
            Intent.LoadMore -> state.value.cursor?.takeIf { loading?.isActive != true }?.let { load(it) }
            Intent.Refresh -> {
                mutableState.update { it.copy(isRefreshing = true) }
                load(null)
            }
            Intent.Retry -> {
                mutableState.update { it.copy(isLoading = true) }
                load(null)
            }
            // A disabled button makes Move do nothing, so the api is never asked to move items
            // into their current parent or into one of the picked folders.
            Intent.Move -> if (state.value.moveToFolderButtonState == State.MoveToFolderButtonState.ENABLED) move()
        }
    }

    /**
     * For example, items in folder "p" give DISABLED at level "p" and at any level whose id is a
     * picked item. Items that sit in the root give DISABLED at the root, because both ids are null
     * there.
     */
    private fun buttonState() =
        if (args.folderId == args.parentFolderId || args.folderId in args.selectedItemIds) State.MoveToFolderButtonState.DISABLED
        else State.MoveToFolderButtonState.ENABLED

    private fun load(cursor: String?) {
        // Cancelling first keeps only one load tracked, so a Refresh during LoadMore replaces that
        // load instead of running beside it.
        loading?.cancel()
        loading = scope.launch {
            val result = when (val response = api.getFiles(args.folderId, PAGE_SIZE, cursor, false, "FOLDERS")) {
                is ApiResult.Success -> {
                    val page = response.response.body()
                    // Filtering can leave fewer than PAGE_SIZE folders on a page, and a null body
                    // counts as an empty page.
                    val folders = page?.items.orEmpty().map { it.toFileItem() }.filter { it.id !in args.selectedItemIds }
                    // A first page replaces the list and later pages extend it: 30 loaded folders
                    // plus a page of 12 give 42. A list that isn't loaded counts as empty.
                    val earlier = if (cursor == null) emptyList() else state.value.filesResult.dataOrNull().orEmpty()
                    Success(earlier + folders).apply { this.cursor = page?.cursor }
                }
                is ApiResult.Failure.Server -> Failure(IOException(response.error?.message()))
                ApiResult.Failure.NoNetwork -> Failure(RenleNexNoNetworkException())
            }
            mutableState.update {
                // The cursor is taken only from a Success, so any failure clears it, and paging
                // stops until Refresh or Retry.
                it.copy(filesResult = result, isLoading = false, isRefreshing = false, cursor = (result as? Success)?.cursor)
            }
        }
    }

    /**
     * The move changes no state; its outcome goes out as exactly one label.
     */
    private fun move() = scope.launch {
        labelChannel.send(
            when (val response = api.moveFiles(args.selectedItemIds, args.folderId)) {
                is ApiResult.Success -> Label.Moved
                is ApiResult.Failure.Server -> Label.MoveFailed(IOException(response.error?.message()))
                ApiResult.Failure.NoNetwork -> Label.MoveFailed(RenleNexNoNetworkException())
            }
        )
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
