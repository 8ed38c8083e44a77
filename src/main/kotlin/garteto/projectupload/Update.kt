package garteto.projectupload

/** A project's state after an upload to the cloud: its ids, preview and creation date, and whether it is a duplicate. */
data class Update(
    val localId: String?,
    val remoteId: String?,
    val isNewProject: Boolean,
    val previewUrl: String? = null,
    val creationDate: Long? = null,
    val isDuplicate: Boolean = false,
)

/** Starts the upload of the user's projects to the cloud. */
fun interface UserProjectsDependencyM {
    /**
     * Only starts the upload; it returns nothing of the outcome.
     */
    fun launch()
}
