package garteto.projectupload

/** What is uploaded of a project: its [projectId] and [name] (empty for a project without metadata). */
data class ProjectData(val projectId: String?, val name: String)

/** How an upload ended: the cloud project's id, or the error. */
sealed class UploadResult {
    /**
     * Success holds the cloud id; Failure holds the thrown error.
     */
    data class Success(val cloudProjectId: String) : UploadResult()
    data class Failure(val error: Throwable) : UploadResult()
}
