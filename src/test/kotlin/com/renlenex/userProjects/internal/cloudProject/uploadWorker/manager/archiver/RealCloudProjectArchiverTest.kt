/*
 * Checks the archiving side of the ProjectHistoryToCloudManager bound in Koin. It packs a project
 * folder from the resource service's temp directory into a zip, and picks a preview resource type
 * from whether the project is art and whether a PNG preview sits next to it. Both tests write
 * their fixtures straight into that temp directory before calling the manager.
 */
package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.archiver

import com.renlenex.userProjects.internal.utils.UserStorageCommonException
import garteto.cloudproject.ProjectHistoryToCloudManager
import garteto.projects.ProjectResourcesService
import garteto.result.RequestResult
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealCloudProjectArchiverTest {
    private val archiver = GlobalContext.get().get<ProjectHistoryToCloudManager>()
    private val projects = GlobalContext.get().get<ProjectResourcesService>().getTempDirectory()

    @Test
    fun aSavedProjectIsPackedIntoAZipOfItsFiles() = runBlocking {
        File(projects, "p1/layers").mkdirs()
        File(projects, "p1/project.json").writeText("{}")
        File(projects, "p1/layers/0.png").writeBytes(byteArrayOf(1, 2, 3))

        val zip = (archiver.create("p1") as RequestResult.Success).value

        // Entry names are relative to the project folder and are sorted, so archive order doesn't
        // matter. Only the two files are expected, with no entry for the layers directory itself.
        assertEquals(listOf("layers/0.png", "project.json"), ZipFile(zip).use { z -> z.entries().toList().map { it.name }.sorted() })
        // A name with no folder on disk fails with UserStorageCommonException rather than giving
        // an empty zip.
        assertTrue((archiver.create("missing") as RequestResult.FailureResult).exception is UserStorageCommonException)
    }

    @Test
    fun thePreviewTypeIsTemplateWithArtThenStickerWithAPngPreviewElsePhoto() = runBlocking {
        // Only this PNG exists, so "no_preview" has no preview file and falls through to "photo".
        File(projects, "with_png.png").writeBytes(byteArrayOf(1))

        fun type(name: String, art: Boolean) = runBlocking { (archiver.getProjectPreviewFileResourceType(name, art) as RequestResult.Success).value }
        assertEquals("template", type("with_png", true))
        assertEquals("sticker", type("with_png", false))
        assertEquals("photo", type("no_preview", false))
    }
}
