package com.renlenex.userProjects.internal.files.folders.move

import androidx.lifecycle.ViewModel
import com.renlenex.localnotification.NotifierActions
import garteto.notifier.ActionNotifier
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/** The move-to-folder sheet's state: the level that it shows, whose paste button it mirrors, and the end of the move. */
@OptIn(ExperimentalCoroutinesApi::class)
internal class MoveToFolderViewModel(private val actionNotifier: ActionNotifier) : ViewModel() {
    private val current = MutableStateFlow<MoveToFolderStore?>(null)
    /**
     * The one-slot buffer lets onMoved's tryEmit succeed while a collector is busy. With no
     * collector, the event is dropped.
     */
    private val done = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * flatMapLatest drops the previous level's state once another level is shown, so the button
     * tracks only the visible level.
     */
    val folderToMoveStateFlowCollector: Flow<MoveToFolderStore.State.MoveToFolderButtonState> =
        current.filterNotNull().flatMapLatest { store -> store.state.map { it.moveToFolderButtonState } }

    /** Emits once the items are moved: the sheet closes. */
    val folderCreationStateFlowCollector: Flow<Unit> = done

    /** [store]'s level is the one shown. */
    fun show(store: MoveToFolderStore) {
        current.value = store
    }

    /**
     * Does nothing until some level has been shown.
     */
    fun refreshFolders() {
        current.value?.accept(MoveToFolderStore.Intent.Refresh)
    }

    /** The items are in their new folder: the files screens reload, the sheet closes. */
    fun onMoved() {
        actionNotifier.notifyAction(NotifierActions.ACTION_REFRESH_USER_FOLDER)
        done.tryEmit(Unit)
    }
}
