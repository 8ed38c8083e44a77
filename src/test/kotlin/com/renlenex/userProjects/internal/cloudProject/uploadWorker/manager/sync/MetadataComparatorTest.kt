/*
 * Checks the order MetadataComparator gives editor projects: one changed locally since its last
 * sync comes first, one never uploaded comes next, and one in sync comes last.
 */
package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.sync

import com.renlenex.editor.project.metadata.EditorProjectMetadata
import org.junit.Assert.assertEquals
import org.junit.Test

class MetadataComparatorTest {
    /**
     * Passes id as both of the first two arguments and marks the project as in the cloud exactly
     * when cloudId is set.
     */
    private fun project(id: String, cloudId: String?, modified: Long, cloudModified: Long) = EditorProjectMetadata(
        id, id, cloudId != null, false, EditorProjectMetadata.Status.SYNCED, cloudId, 1, null, null, modified, cloudModified,
    )

    @Test
    fun projectsNeverUploadedOrChangedSinceGoUpFirst() {
        val synced = project("synced", "c1", 10, 10)
        val changed = project("changed", "c2", 20, 10)
        val local = project("local", null, 5, 0)

        assertEquals(listOf("changed", "local", "synced"), listOf(synced, changed, local).sortedWith(MetadataComparator()).map { it.id })
    }
}
