package garteto.itemstate

import garteto.editinghistory.ProjectEditingHistory
import garteto.fileupload.FileUploadRequest
import garteto.result.Result

/**
 * Loads state for one upload request: the history the server made from it, or the error.
 */
interface StateLoader {
    suspend fun load(fileUploadRequest: FileUploadRequest): Result<Exception, ProjectEditingHistory>
}
