/*
 * Classifies a project's preview resource and packs a project's temporary directory into a zip
 * file, reporting every outcome as a Result rather than throwing. Both public methods catch
 * exceptions and wrap them as failures. create confirms that the named directory exists under the
 * temp directory before archiving, and getZipFile checks that the archive file exists afterwards.
 */
package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.archiver

import android.graphics.Bitmap
import com.renlenex.userProjects.internal.utils.UserStorageCommonException
import java.io.File
import garteto.projects.ProjectArchiverService
import garteto.projects.ProjectResourcesService
import garteto.cloudproject.ProjectHistoryToCloudManager
import garteto.result.RequestResult as Result
import garteto.files.FileService

internal class RealCloudProjectArchiver constructor(
    private val projectResourcesService: ProjectResourcesService,
    private val projectArchiverService : ProjectArchiverService,
    private val fileService : FileService,
) :
    ProjectHistoryToCloudManager {

    override suspend fun getProjectPreviewFileResourceType(
        previewName: String,
        hasArtResource: Boolean,
    ): Result<String> {
        return try {
            // When there is an art resource, the result is "template" and the file system is never
            // touched.
            if (hasArtResource) {
                return Result.Success("template")
            } else {
                // Otherwise the result is "sticker" if the PNG preview file for previewName
                // exists, or "photo" if it does not.
                val previewFile = projectResourcesService.createPreviewFile(
                    previewName,
                    Bitmap.CompressFormat.PNG,
                )

                if (fileService.exists(previewFile)) {
                    Result.Success("sticker")
                } else {
                    Result.Success("photo")
                }
            }
        } catch (ex: Exception) {
            Result.FailureResult(ex)
        }
    }




    override suspend fun create(
        projectDirName: String,
    ): Result<File> {
        return try {
            val projectDir = File(
                projectResourcesService.getTempDirectory(),
                projectDirName,
            )

            // A missing project directory fails with UserStorageCommonException before any
            // archiving starts.
            if (!fileService.exists(projectDir)) {
                return Result.FailureResult(UserStorageCommonException())
            }

            return getZipFile(projectDir)
        } catch (ex: Exception) {
            Result.FailureResult(ex)
        }
    }


    private suspend fun getZipFile(
        projectDir: File,
    ): Result<File> {
        val file = projectArchiverService.archive(projectDir, null, false)
        val zip = File(file.path)
        // Exceptions thrown here reach create's catch. If no zip exists after archiving, that is
        // reported as a storage failure.
        return if (fileService.exists(zip)) {
            Result.Success(zip)
        } else {
            Result.FailureResult(UserStorageCommonException())
        }
    }
}
