/*
 * Converts the API's all-nullable DTOs into non-null app models. Required fields go through
 * checkNotNull, which throws IllegalStateException with the given message when one is missing.
 * Optional fields fall back to defaults or stay null.
 */
package garteto.cloudprojectmapper

import com.renlenex.userProjects.api.data.SourcePlatform
import garteto.cloudprojectdto.CloudProjectDto
import garteto.cloudprojectdto.ProjectEditingHistoryDto
import garteto.editinghistory.ProjectEditingHistory
import garteto.userprojects.CloudProject

/** Turns the API's cloud project into the app's; one without an id, a name or a history is refused. */
class CloudProjectMapper {
    /**
     * A missing version becomes 1. sourcePlatform is the SourcePlatform constant whose name equals
     * the DTO's text ignoring case; it is null when the text is null or matches no constant,
     * rather than failing.
     */
    fun map(dto: CloudProjectDto): CloudProject = CloudProject(
        id = checkNotNull(dto.id) { "cloud project without id" },
        name = checkNotNull(dto.name) { "cloud project without name" },
        version = dto.version ?: 1,
        historyId = checkNotNull(dto.historyId) { "cloud project without history" },
        sourcePlatform = SourcePlatform.entries.firstOrNull { it.name.equals(dto.sourcePlatform, ignoreCase = true) },
        fileId = dto.fileId,
        sourceUrl = dto.sourceUrl,
        previewUrl = dto.previewUrl,
        parentFolderId = dto.parentFolderId,
    )
}

class ProjectEditingHistoryMapper {
    /**
     * Only id is required here. A missing name becomes "" and a missing updatedAt becomes 0.
     */
    fun map(dto: ProjectEditingHistoryDto): ProjectEditingHistory = ProjectEditingHistory(
        id = checkNotNull(dto.id) { "editing history without id" },
        name = dto.name.orEmpty(),
        updatedAt = dto.updatedAt ?: 0L,
    )
}
