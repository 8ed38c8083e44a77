package garteto.projectcloud

import com.renlenex.editor.project.metadata.EditorProjectMetadata
import com.renlenex.userProjects.api.data.SourcePlatform
import com.renlenex.userProjects.internal.cloudProject.edit.manager.prepare.PrepareForEditResult
import garteto.projecthistory.ProjectHistoryToCloudManager
import garteto.result.OperationResult
import garteto.userprojects.CloudProject
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

/** The device's copies of cloud projects that the editor opens: made from a cloud project, or kept in step with it. */
class RealProjectToCloudManager(private val history: ProjectHistoryToCloudManager) {
    /**
     * Success only when the project's folder exists as a directory; anything else is a
     * FileNotFoundException failure.
     */
    fun loadProjectDirectory(projectId: String): OperationResult<File> = history.projectDirectory(projectId).let {
        if (it.isDirectory) OperationResult.Success(it) else OperationResult.FailureResult(FileNotFoundException("Project $projectId is not on this device"))
    }

    /** The project [projectId] as this device has it, to edit. */
    fun getStateWithLocalProjectResult(projectId: String): PrepareForEditResult = loadProjectDirectory(projectId).toPrepareResult()

    /** A project made on the web is processed before it is edited here. */
    fun needWebProjectPreProcess(sourcePlatform: SourcePlatform?) = sourcePlatform == SourcePlatform.WEB

    /**
     * A project on this device made from [cloudProject]'s history: a new project ([isNewProject]), or the device's copy of
     * the cloud project, linked to [cloudProjectId] when that is given.
     */
    suspend fun createLocalProject(
        name: String, cloudProject: CloudProject, cloudProjectId: String?, isTemplate: Boolean, isNewProject: Boolean, formatVersion: String,
    ): OperationResult<File> {
        // A new project gets a fresh random id so it never overwrites the device copy of the cloud
        // project; otherwise the cloud id is reused.
        val id = if (isNewProject) UUID.randomUUID().toString() else cloudProject.id
        val created = history.createCloudProjectEditingHistory(id, cloudProject, formatVersion)
        // Metadata is written only after the history was copied; a failed copy returns with no
        // metadata.
        if (created is OperationResult.Success) {
            // Linked only when a cloud id is given: then SYNCED, the cloud version, history id and
            // a cloud timestamp are saved; unlinked gets NOT_SYNCED, version 0 and nulls.
            val linked = cloudProjectId != null
            val now = System.currentTimeMillis()
            history.saveMetadata(EditorProjectMetadata(
                id, name, linked, isTemplate, if (linked) EditorProjectMetadata.Status.SYNCED else EditorProjectMetadata.Status.NOT_SYNCED,
                cloudProjectId, if (linked) cloudProject.version else 0, null, cloudProject.historyId.takeIf { linked }, now, now.takeIf { linked },
            ))
        }
        return created
    }

    /** The device's copy of cloud project [cloudProjectId], downloaded again when the cloud has a newer version. */
    suspend fun syncLocalProjectWithCloud(cloudProjectId: String, cloudProject: CloudProject, isTemplate: Boolean, formatVersion: String): PrepareForEditResult {
        val savedVersion = history.savedProjectVersion(cloudProjectId)
        // Keeps the device copy when its saved version is at least the cloud's, e.g. saved 5,
        // cloud 5 keeps it; saved 4, or none, downloads again.
        if (savedVersion != null && savedVersion >= cloudProject.version) return getStateWithLocalProjectResult(cloudProjectId)
        // isNewProject false: the copy's folder and metadata use cloudProject.id.
        return createLocalProject(cloudProject.name, cloudProject, cloudProjectId, isTemplate, false, formatVersion).toPrepareResult()
    }

    private fun OperationResult<File>.toPrepareResult() = when (this) {
        is OperationResult.Success -> PrepareForEditResult.Success(data)
        is OperationResult.FailureResult -> PrepareForEditResult.Failure(exception)
    }
}
