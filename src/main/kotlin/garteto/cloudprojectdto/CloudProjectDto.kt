package garteto.cloudprojectdto

/** A cloud project as the API sends it. */
data class CloudProjectDto(
    val id: String?,
    val userId: String?,
    val name: String?,
    val itemType: String?,
    val historyId: String?,
    val updatedAt: Long?,
)

data class CreateCloudProjectRequest(val userId: String, val projectName: String, val itemType: String)

data class UpdateResourceTypeRequest(val resourceType: String)

/** The answer to a resource type change. */
data class UpdatedCloudProjectDto(val id: String, val itemType: String, val updatedAt: Long)

/** A cloud project's editing history as the API sends it. */
data class ProjectEditingHistoryDto(val id: String?, val name: String?, val updatedAt: Long?)
