/*
 * Exercises the two ways a project reaches the cloud: RealProjectToCloudManager uploads a zip
 * archive and ProjectHistoryToCloudManager uploads a HistoryMeta. Each project is created under a
 * local id and can be read back by that id. It is updated with the history id and cloud id that
 * the create call returned, so the create result has to be kept for every later call.
 */
package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud

import garteto.history.HistoryMeta
import garteto.result.Result
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectToCloudManagersTest {
    /**
     * Casts to Success, so a failure result ends the test with a ClassCastException.
     */
    private fun <T> Result<Exception, T>.value() = (this as Result.Success).value

    @Test
    fun anArchivedProjectIsSavedToTheCloudAndUpdatedThroughItsHistory() = runBlocking {
        val manager = GlobalContext.get().get<RealProjectToCloudManager>()
        val zip = File.createTempFile("Holiday", ".zip").apply {
            ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("project.json")); it.write("{}".toByteArray()) }
        }

        val created = manager.createCloudProject(zip, "42", "local-1").value()
        assertEquals(created, manager.getCloudProject("local-1", "42").value())
        val updated = manager.updateCloudProject("local-1", created.historyId, "42", zip, created.id).value()
        // The update keeps the cloud id, reports the history id as the project's id, and returns
        // the project's updatedAt as its date.
        assertEquals(Triple(created.id, created.historyId, updated.project.updatedAt), Triple(updated.id, updated.project.id, updated.date))

        // an update of a history the server doesn't have, or of a file that is no archive, fails
        assertTrue(manager.updateCloudProject("local-1", "gone", "42", zip, created.id) is Result.Failure)
        // An empty temp file is no zip, so this create fails and nothing is stored under local-2,
        // as the next line checks.
        assertTrue(manager.createCloudProject(File.createTempFile("notzip", ".zip"), "42", "local-2") is Result.Failure)
        assertTrue(manager.getCloudProject("local-2", "42") is Result.Failure)
    }

    @Test
    fun aHistoryIsSavedToTheCloudAndRenamedOnUpdate() = runBlocking {
        val manager = GlobalContext.get().get<ProjectHistoryToCloudManager>()
        val meta = HistoryMeta().apply { put("name", "Draft") }

        val created = manager.createCloudProject(meta, "42", "local-3").value()
        // The map changes after create, so created.name still reading Draft shows that the create
        // result did not follow later edits.
        meta["name"] = "Final"
        val updated = manager.updateCloudProject("local-3", created.historyId, "42", meta, created.id).value()
        assertEquals(listOf("Draft", "Final", created.historyId), listOf(created.name, updated.project.name, updated.project.id))
    }
}
