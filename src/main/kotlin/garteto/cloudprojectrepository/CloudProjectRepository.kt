/*
 * Declares suspending server calls that wrap each answer in a RequestResult, so a failure comes
 * back as a value.
 */
package garteto.cloudprojectrepository

import garteto.userprojects.CloudProject
import garteto.cloudprojectdto.UpdatedCloudProjectDto
import garteto.editinghistory.ProjectEditingHistory
import garteto.result.RequestResult

/** The user's cloud projects on the app's server. */
interface CloudProjectRepository {
    suspend fun renameFile(id: String, newName: String): RequestResult<Unit>
    suspend fun getCloudProject(id: String): RequestResult<CloudProject>
    suspend fun getCloudProjectEditingHistory(id: String): RequestResult<ProjectEditingHistory>
    /**
     * Changes only the resource type and answers with the project's new item type and version, not
     * a full CloudProject.
     */
    suspend fun updateCloudProject(id: String, resourceType: String): RequestResult<UpdatedCloudProjectDto>
    /**
     * The id of the created project is what callers store as the saved project's link.
     */
    suspend fun createCloudProject(userId: String, resourceType: String, project: ProjectEditingHistory): RequestResult<CloudProject>
}
