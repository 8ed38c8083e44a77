package garteto.itemstate

import garteto.fileupload.FileUploadRequest

/**
 * Loads state for one upload request; the result may be null.
 */
interface StateLoader {
    suspend fun load(fileUploadRequest: FileUploadRequest): Any?
}
