package garteto.itemstate

import garteto.upload.FileUploadRequest

/**
 * Loads state for one upload request; the result may be null.
 */
interface StateLoader {
    suspend fun load(fileUploadRequest: FileUploadRequest): Any?
}
