package garteto.rename

import android.content.Context
import com.renlenex.editor.project.metadata.EditorProjectMetadata
import com.renlenex.model.exception.RenleNexNoNetworkException
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.network.NetworkUtils
import garteto.projectsync.ProjectSyncManager
import garteto.result.OperationResult
import garteto.result.RequestResult
import garteto.syncstate.SyncState

/**
 * Renames a cloud project on the server. Without a network it is not tried and fails with RenleNexNoNetworkException
 * (the repository's rename reports every failure alike). A renamed project (the editor's [localProjectId]) is reported in
 * sync with the cloud.
 */
class RenameUseCase(private val context: Context, private val repository: CloudProjectRepository, private val syncManager: ProjectSyncManager) {
    /**
     * [fileId] names the cloud file; [localProjectId] is the editor project whose sync state is
     * reported.
     */
    suspend fun rename(fileId: String, localProjectId: String, newName: String): OperationResult<Unit> {
        // Checked first, so offline gives the specific no-network error rather than the
        // repository's generic failure.
        if (!NetworkUtils.isConnected(context)) return OperationResult.FailureResult(RenleNexNoNetworkException())
        // Sync is reported only after the server confirms; a failed rename leaves the sync state
        // unchanged.
        return when (val result = repository.renameFile(fileId, newName)) {
            is RequestResult.Success -> OperationResult.Success(Unit).also { syncManager.report(SyncState(localProjectId, EditorProjectMetadata.Status.SYNCED)) }
            is RequestResult.FailureResult -> OperationResult.FailureResult(result.exception)
        }
    }
}
