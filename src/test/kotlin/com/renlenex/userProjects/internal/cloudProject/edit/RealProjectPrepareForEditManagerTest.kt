/*
 * Tests RealProjectPrepareForEditManager with a project first created through
 * CloudProjectRepository. A download with the third argument true puts the project in a directory
 * named after its cloud id, and with that argument false it makes a new project directory.
 * duplicate writes a metadata.json that carries the new name. A project id the server does not
 * know fails with an error other than no-network, while a download made offline fails with
 * RenleNexNoNetworkException.
 */
package com.renlenex.userProjects.internal.cloudProject.edit

import com.renlenex.studio.setOnline
import com.renlenex.editor.project.metadata.EditorProjectMetadata
import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.userProjects.internal.cloudProject.edit.manager.prepare.PrepareForEditResult
import com.renlenex.userProjects.internal.cloudProject.edit.manager.prepare.RealProjectPrepareForEditManager
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.editinghistory.ProjectEditingHistory
import garteto.result.OperationResult
import garteto.result.RequestResult
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealProjectPrepareForEditManagerTest {
    @Test
    fun aCloudProjectOpensAsTheDevicesCopyOrAsANewProject() = runBlocking {
        val cloud = (GlobalContext.get().get<CloudProjectRepository>().createCloudProject("7", "project", ProjectEditingHistory("", "Trip", 0))
            as RequestResult.Success).value
        val manager = GlobalContext.get().get<RealProjectPrepareForEditManager>()

        // The third argument is the only one that differs between these two downloads, and it
        // decides whether the directory keeps the cloud id.
        val own = manager.download(cloud.id, "1", true, false, false, false) as PrepareForEditResult.Success
        assertEquals(cloud.id, own.projectDirectory.name)
        // someone else's project is copied to a new project of the user's
        val copy = manager.download(cloud.id, "1", false, false, false, false) as PrepareForEditResult.Success
        assertNotEquals(cloud.id, copy.projectDirectory.name)
        // duplicate returns an OperationResult whose data is the directory of the new project.
        val duplicate = manager.duplicate(cloud, "1", "Trip 2", EditorProjectMetadata.AnalyticsData("editor", "menu", "sid"), false, false)
        // The new name is searched for as quoted raw text in the JSON file.
        assertTrue(File((duplicate as OperationResult.Success).data, "metadata.json").readText().contains("\"Trip 2\""))

        // a project that the server has not opens from the device, where it is not either; offline it fails as such
        assertTrue((manager.download("gone", "1", true, false, false, false) as PrepareForEditResult.Failure).exception !is RenleNexNoNetworkException)
        setOnline(false)
        // Once offline, even a download of a project the server knows fails with
        // RenleNexNoNetworkException.
        assertTrue((manager.download(cloud.id, "1", true, false, false, false) as PrepareForEditResult.Failure).exception is RenleNexNoNetworkException)
    }
}
