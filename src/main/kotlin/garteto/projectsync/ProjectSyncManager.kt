package garteto.projectsync

import garteto.syncstate.SyncState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The projects' cloud sync results, as the sync reports them. */
class ProjectSyncManager {
    /**
     * No replay, so late subscribers miss earlier states.
     */
    private val results = MutableSharedFlow<SyncState>(extraBufferCapacity = 16)

    fun syncResults(): SharedFlow<SyncState> = results

    /** Tells the screens that [state] is where a project's sync ended. */
    fun report(state: SyncState) {
        // The state is dropped when the buffer is full or no one is subscribed.
        results.tryEmit(state)
    }
}
