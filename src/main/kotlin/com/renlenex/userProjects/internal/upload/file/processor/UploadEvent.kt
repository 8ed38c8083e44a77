package com.renlenex.userProjects.internal.upload.file.processor

import garteto.n60.ProcessedFile

/** What a file upload reports while it runs: its progress in percent, then its end. */
sealed interface UploadEvent {
    /**
     * Progress may come many times; Completed or Failed ends the upload.
     */
    data class Progress(val progress: Int) : UploadEvent
    data class Completed(val file: ProcessedFile) : UploadEvent
    data class Failed(val exception: Exception) : UploadEvent
}

/** The file created in My Files from an upload (its API model as JSON), or why none was. */
sealed interface UploadResult {
    /**
     * The created file's API model, kept as a JSON string and not parsed here.
     */
    data class Success(val fileApiModel: String) : UploadResult
    /**
     * Separates a refusal for the storage limit from other failures.
     */
    data class Failure(val limitReached: Boolean) : UploadResult
}
