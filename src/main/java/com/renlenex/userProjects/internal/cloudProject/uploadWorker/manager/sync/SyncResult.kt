/*
 * Represents a sync outcome as either a success or failure carrying a SyncState, or a plain
 * failure.
 */
package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.sync

import garteto.syncstate.SyncState

interface SyncResult<out T> {
    data class ErrorWithState<T>(val data: SyncState) : SyncResult<T>
    /**
     * Typed SyncResult<Nothing>, so through the covariant out T one instance fits any
     * SyncResult<T>.
     */
    data class Error(val exception: Exception?) : SyncResult<Nothing>
    data class Success<T>(val data: SyncState) : SyncResult<T>
}
