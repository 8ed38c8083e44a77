package com.renlenex.editor.project.metadata

/**
 * What the app keeps about a saved editor project beside its files: its names and ids here and in
 * the cloud, where its sync stands, and when it was last changed here and in the cloud.
 */
data class EditorProjectMetadata(
    val id: String,
    val name: String,
    val isCloud: Boolean,
    val isTemplate: Boolean,
    val status: Status,
    val cloudProjectId: String?,
    val projectVersion: Int,
    val action: AnalyticsData?,
    val serverRevisionId: String?,
    val lastModifiedDateTimestampInMillis: Long?,
    val cloudLastModifiedDateTimestampInMillis: Long?,
    val isOtherUserDuplicatedContent: Boolean = false,
    val isShared: Boolean = false,
) {
    /**
     * Alias of cloudProjectId. Null means no cloud copy, so hasUploadPriority is true; otherwise
     * missing timestamps count as 0, and local 5 against cloud null gives priority.
     */
    val cloudId: String? get() = cloudProjectId
    val title: String get() = name

    enum class Status { NOT_SYNCED, UPLOADING, SYNCED, ERROR }

    /** Where the project was made, for analytics. */
    data class AnalyticsData(val source: String, val origin: String, val sid: String)

    /** A project that never reached the cloud, or was changed here after its last upload, goes up first. */
    fun hasUploadPriority(): Boolean = cloudProjectId == null ||
        (lastModifiedDateTimestampInMillis ?: 0) > (cloudLastModifiedDateTimestampInMillis ?: 0)
}
