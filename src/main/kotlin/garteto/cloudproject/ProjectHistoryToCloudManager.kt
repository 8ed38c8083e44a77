package garteto.cloudproject

import garteto.result.RequestResult
import java.io.File

/** Prepares a saved project for the cloud: its preview's resource type and its directory as an archive. */
interface ProjectHistoryToCloudManager {
    suspend fun getProjectPreviewFileResourceType(previewName: String, hasArtResource: Boolean): RequestResult<String>

    /**
     * Packs the directory named [projectDirName] into a single archive file.
     */
    suspend fun create(projectDirName: String): RequestResult<File>
}
