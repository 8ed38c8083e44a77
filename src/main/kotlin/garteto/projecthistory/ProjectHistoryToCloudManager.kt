/*
 * Writes two JSON files into each project's folder under the resources' temp directory.
 * history.json is built from the server's editing history, and metadata.json is built from
 * EditorProjectMetadata. History writes run one at a time under a Mutex, which awaitPendingHistory
 * also takes, so a caller can wait out a write in progress. saveMetadata and savedProjectVersion
 * do not take the lock. savedProjectVersion reads back what saveMetadata wrote.
 */
package garteto.projecthistory

import com.renlenex.editor.project.metadata.EditorProjectMetadata
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.projects.ProjectResourcesService
import garteto.result.OperationResult
import garteto.result.RequestResult
import garteto.userprojects.CloudProject
import java.io.File
import java.io.IOException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/** The device's side of the cloud projects' histories: each saved project's editing history and metadata, in its folder. */
class ProjectHistoryToCloudManager(
    private val resources: ProjectResourcesService,
    private val cloudProjects: CloudProjectRepository,
) {
    /**
     * A kotlinx Mutex is not reentrant, so code holding it must not call awaitPendingHistory or it
     * suspends forever.
     */
    private val historyWrites = Mutex()

    /** Returns once the history that is being written has been written. */
    suspend fun awaitPendingHistory() = historyWrites.withLock { }

    /**
     * This only builds the path. createCloudProjectEditingHistory and saveMetadata create the
     * folder.
     */
    fun projectDirectory(projectId: String) = File(resources.getTempDirectory(), projectId)

    /** Copies [cloudProject]'s editing history from the server into the folder of project [projectId]. */
    suspend fun createCloudProjectEditingHistory(projectId: String, cloudProject: CloudProject, formatVersion: String): OperationResult<File> =
        historyWrites.withLock {
            // When the server request fails, its exception becomes the FailureResult and nothing
            // is written.
            when (val history = cloudProjects.getCloudProjectEditingHistory(cloudProject.id)) {
                is RequestResult.Success -> try {
                    val dir = projectDirectory(projectId).apply { mkdirs() }
                    // Any earlier history.json of the project is overwritten.
                    File(dir, HISTORY).writeText(JSONObject().put("id", history.value.id).put("name", history.value.name)
                        .put("updatedAt", history.value.updatedAt).put("formatVersion", formatVersion).toString())
                    OperationResult.Success(dir)
                } catch (e: IOException) {
                    // Only an IOException becomes a FailureResult. Other exceptions leave the
                    // method, and withLock still releases the lock.
                    OperationResult.FailureResult(e)
                }
                is RequestResult.FailureResult -> OperationResult.FailureResult(history.exception)
            }
        }

    /**
     * This overwrites the project's metadata.json. With org.json, putting a null cloudProjectId or
     * action removes that key instead of storing null.
     */
    fun saveMetadata(metadata: EditorProjectMetadata) = with(metadata) {
        File(projectDirectory(id).apply { mkdirs() }, METADATA).writeText(JSONObject().put("id", id).put("name", name)
            .put("isCloud", isCloud).put("isTemplate", isTemplate).put("status", status.name).put("cloudProjectId", cloudProjectId)
            .put("projectVersion", projectVersion).put("serverRevisionId", serverRevisionId)
            .put("lastModified", lastModifiedDateTimestampInMillis).put("cloudLastModified", cloudLastModifiedDateTimestampInMillis)
            .put("isOtherUserDuplicatedContent", isOtherUserDuplicatedContent)
            .put("action", action?.let { JSONObject().put("source", it.source).put("origin", it.origin).put("sid", it.sid) }).toString())
    }

    /** The cloud version that project [projectId] was last downloaded at, or null when it has none. */
    fun savedProjectVersion(projectId: String): Int? = File(projectDirectory(projectId), METADATA).takeIf { it.exists() }
        ?.let { JSONObject(it.readText()) }?.takeIf { it.optBoolean("isCloud") }?.optInt("projectVersion")

    private companion object {
        const val HISTORY = "history.json"
        const val METADATA = "metadata.json"
    }
}
