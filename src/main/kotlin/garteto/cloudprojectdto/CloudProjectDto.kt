package garteto.cloudprojectdto

/** A cloud project as the API sends it. */
data class CloudProjectDto(
    val id: String?,
    val userId: String?,
    val name: String?,
    val itemType: String?,
    val version: Int?,
    val historyId: String?,
    val sourcePlatform: String?,
    val fileId: String?,
    val sourceUrl: String?,
    val previewUrl: String?,
    val parentFolderId: String?,
)

/**
 * The body of a create call: whose project it is, its name and its item type.
 */
data class CreateCloudProjectRequest(val userId: String, val projectName: String, val itemType: String)

/**
 * The body of a resource type change.
 */
data class UpdateResourceTypeRequest(val resourceType: String)

/** The answer to a resource type change. */
data class UpdatedCloudProjectDto(val id: String, val itemType: String, val version: Int)

/** A cloud project's editing history as the API sends it. */
data class ProjectEditingHistoryDto(val id: String?, val name: String?, val updatedAt: Long?)
