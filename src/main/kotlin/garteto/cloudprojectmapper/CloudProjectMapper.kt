package garteto.cloudprojectmapper

import garteto.cloudproject.CloudProject
import garteto.cloudprojectdto.CloudProjectDto
import garteto.cloudprojectdto.ProjectEditingHistoryDto
import garteto.editinghistory.ProjectEditingHistory

/** Turns the API's cloud project into the app's; one without an id or a name is refused. */
class CloudProjectMapper {
    fun map(dto: CloudProjectDto): CloudProject = CloudProject(
        id = checkNotNull(dto.id) { "cloud project without id" },
        name = checkNotNull(dto.name) { "cloud project without name" },
        itemType = dto.itemType.orEmpty(),
        historyId = dto.historyId,
        updatedAt = dto.updatedAt ?: 0L,
    )
}

class ProjectEditingHistoryMapper {
    fun map(dto: ProjectEditingHistoryDto): ProjectEditingHistory = ProjectEditingHistory(
        id = checkNotNull(dto.id) { "editing history without id" },
        name = dto.name.orEmpty(),
        updatedAt = dto.updatedAt ?: 0L,
    )
}
