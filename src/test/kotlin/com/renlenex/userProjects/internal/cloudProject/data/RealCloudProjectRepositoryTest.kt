/*
 * Tests the CloudProjectRepository from Koin: a created project is renamed, retyped and read back,
 * and failures map to distinct exception types. The value and exception helpers cast a
 * RequestResult to Success or to FailureResult, so an unexpected result ends the test with a
 * ClassCastException. setOnline(false) turns the network off to produce the no-network error.
 */
package com.renlenex.userProjects.internal.cloudProject.data

import com.renlenex.studio.setOnline
import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.userProjects.api.data.SourcePlatform
import com.renlenex.userProjects.internal.utils.CloudProjectUploadException
import com.renlenex.userProjects.internal.utils.UserStorageCommonException
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.editinghistory.ProjectEditingHistory
import garteto.result.RequestResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealCloudProjectRepositoryTest {
    private val repository = GlobalContext.get().get<CloudProjectRepository>()

    private fun <T> RequestResult<T>.value() = (this as RequestResult.Success).value
    private fun RequestResult<*>.exception() = (this as RequestResult.FailureResult).exception

    @Test
    fun aProjectSavedToTheCloudIsReadBackRenamedAndRetyped() = runBlocking {
        val created = repository.createCloudProject("42", "photo", ProjectEditingHistory("local-1", "Holiday", 0)).value()

        repository.renameFile(created.id, "Summer").value()
        assertEquals("template", repository.updateCloudProject(created.id, "template").value().itemType)

        val project = repository.getCloudProject(created.id).value()
        // After the rename and the type update, the project's version reads 2 and its source
        // platform is ANDROID.
        assertEquals(Triple("Summer", 2, SourcePlatform.ANDROID), Triple(project.name, project.version, project.sourcePlatform))
        assertEquals("Summer", repository.getCloudProjectEditingHistory(created.id).value().name)
    }

    @Test
    fun failuresTellNoNetworkFromAServerRefusal() = runBlocking {
        val refused = repository.getCloudProject("unknown").exception()
        assertTrue(refused is CloudProjectUploadException)
        // A server refusal arrives as CloudProjectUploadException carrying the server's message.
        assertEquals("Project unknown not found", refused.message)
        // renaming reports every failure as a common storage error
        assertTrue(repository.renameFile("unknown", "x").exception() is UserStorageCommonException)

        setOnline(false)
        // Once offline, the same lookup reports RenleNexNoNetworkException instead.
        assertTrue(repository.getCloudProject("unknown").exception() is RenleNexNoNetworkException)
    }
}
