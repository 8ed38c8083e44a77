/*
 * Sends a project file to the backend as an archive upload and then records the outcome in the
 * cloud project repository. Both create and update build an upload request from the base URL plus
 * an edit-history path and run it through the state loader. Only when the upload succeeds is the
 * repository called, and any failure is returned as is. Create posts to the collection path and
 * saves the loader's result as a new cloud project. Update targets one history by id with PUT and
 * then refreshes the cloud project's metadata.
 */
package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud

import com.renlenex.file.uploader.UploadMethod
import java.io.File
import garteto.baseurl.BaseUrlProvider
import garteto.cloudrepository.CloudProjectRepository
import garteto.result.Result
import garteto.fileupload.FileUploadRequest
import garteto.itemstate.StateLoader
import garteto.cloudmanager.ProjectToCloudManager
import garteto.cloudproject.UpdatedCloudProject

/**
 * Manager that creates and updates cloud project by uploading project as archive to the backend.
 */
class RealProjectToCloudManager(
    private val projectZipManager: StateLoader,
    private val cloudProjectRepository: CloudProjectRepository,
    private val baseUrlProvider: BaseUrlProvider
) : ProjectToCloudManager<File> {
    /**
     * No upload happens here; reading relies entirely on the repository.
     */
    override suspend fun getCloudProject(projectId: String, userId: String): Result<projectOperationErrorType, CloudProject> {
        return cloudProjectRepository.getCloudProject(projectId, userId)
    }

    override suspend fun createCloudProject(
        project: File,
        userId: String,
        projectId: String
    ): Result<projectOperationErrorType, CloudProject> {
        // The base URL is joined directly to the path, so it needs a trailing slash. For example,
        // a base of host/api/ gives host/api/edit-history/zip.
        val url = "${baseUrlProvider.baseUrl()}edit-history/zip"
        val fileUploadRequest = FileUploadRequest(file = project, url = url)
        // The loader's success value is what the repository stores as the new cloud project's
        // content.
        val result = projectZipManager.load(fileUploadRequest)

        return when (result) {
            is Result.Success -> cloudProjectRepository.saveCloudProject(userId, projectId, result.value)
            is Result.Failure -> result
        }
    }

    // The first id is not needed; the archive is uploaded to the history's address.
    override suspend fun updateCloudProject(
        projectId: String,
        historyId: String,
        userId: String,
        cloudProject: File,
        cloudProjectId: String
    ): Result<projectOperationErrorType, UpdatedCloudProject> {
        // The history id goes into the path. For example, id 42 gives edit-history/42/zip.
        val url = "${baseUrlProvider.baseUrl()}edit-history/$historyId/zip"
        val fileUploadRequest = FileUploadRequest(file = cloudProject, url = url)
        // An update replaces the archive of an existing history, so the method is switched to PUT
        // here. Create keeps whatever method the request has by default.
        fileUploadRequest.method = UploadMethod.PUT
        val result = projectZipManager.load(fileUploadRequest)

        return when (result) {
            is Result.Success -> {

                // This is reached only after a successful upload. If the metadata refresh fails,
                // the uploaded archive stays on the backend and the repository's error is
                // returned.
                val updateCloudProjectResult =
                    cloudProjectRepository.updateCloudProjectMeta(userId = userId, projectId = cloudProjectId)

                when (updateCloudProjectResult) {
                    is Result.Success -> {
                        val updateCloudProject = updateCloudProjectResult.value
                        // The response pairs the repository's id and optional date with the
                        // loader's upload result. The date is null when there is no metadata.
                        Result.Success(
                            UpdatedCloudProject(
                                id = updateCloudProject.id,
                                date = updateCloudProject.metadata?.date,
                                project = result.value
                            )
                        )
                    }
                    is Result.Failure -> updateCloudProjectResult
                }

            }
            is Result.Failure -> result
        }
    }
}
