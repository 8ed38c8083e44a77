/*
 * Declares the suspend operations for uploading an editor project: loading project data from
 * optional metadata, uploading or creating an upload for a session, and awaiting an upload.
 * imageStatus is optional for uploadProject but required for createUpload.
 */
package garteto.upload

import com.renlenex.editor.project.metadata.EditorProjectMetadata
import com.renlenex.userProjects.api.data.UploadType
import garteto.projectupload.ProjectData
import garteto.projectupload.UploadResult
import garteto.repository.UploadRepository

interface ProjectUploader {

    val uploadRepository: UploadRepository

    suspend fun uploadProject(
        projectId: String,
        uploadType: UploadType,
        sessionId: String,
        imageStatus: String?
    ): UploadResult

    suspend fun loadProjectData(metadata: EditorProjectMetadata?): ProjectData

    suspend fun createUpload(sessionId: String, imageStatus: String): UploadResult

    suspend fun awaitUpload()
}
