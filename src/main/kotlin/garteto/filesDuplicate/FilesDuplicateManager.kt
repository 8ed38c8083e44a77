/*
 * Asks the files API to duplicate an item and turns its answer into an OperationResult holding the
 * new FileItem or an IOException.
 */
package garteto.filesDuplicate

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.data.FilesApiService
import com.renlenex.userProjects.internal.files.data.content.toFileItem
import garteto.apiresult.ApiResult
import garteto.result.OperationResult
import java.io.IOException

/** Makes a copy of a file beside it. */
class FilesDuplicateManager(private val api: FilesApiService) {
    /**
     * Only item.id is used here; a success with no body still counts as a failure, and a server
     * error without a message gives an IOException with a null message.
     */
    suspend fun duplicate(
        fragment: Fragment, item: FileItem, analyticParams: AnalyticParams, onNonPremium: Boolean, showResult: Boolean,
    ): OperationResult<FileItem> = when (val result = api.duplicateFile(item.id)) {
        is ApiResult.Success -> result.response.body()?.let { OperationResult.Success(it.toFileItem()) }
            ?: OperationResult.FailureResult(IOException("No copy of ${item.id}"))
        is ApiResult.Failure.Server -> OperationResult.FailureResult(IOException(result.error?.message()))
        ApiResult.Failure.NoNetwork -> OperationResult.FailureResult(IOException("No network"))
    }
}
