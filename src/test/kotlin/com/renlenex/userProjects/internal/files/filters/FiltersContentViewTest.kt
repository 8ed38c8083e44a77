/*
 * Checks that tapping the Folders chip sets the store's filter to FOLDERS and leaves only folders
 * in the list.
 */
package com.renlenex.userProjects.internal.files.filters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.api.files.Filter
import com.renlenex.userProjects.internal.cloudProject.data.api.InMemoryCloudProjectServer
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import garteto.content.ContentItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FiltersContentViewTest {
    @Test
    fun theFoldersChipListsOnlyTheFolders() {
        val fragment = openMyFilesFromLauncher("notes.pdf")
        // The folder is created on the in-memory server directly, so the list only picks it up
        // through the load that the filter tap causes.
        runBlocking { GlobalContext.get().get<InMemoryCloudProjectServer>().createFolder("Holidays", null) }
        val chips = fragment.requireView().findViewById<RecyclerView>(R.id.files_filters_rv)
        ShadowLooper.idleMainLooper()
        // A measure spec of 0 is unspecified, and the fixed layout then gives the chip list room
        // to bind its chips, so childCount includes them.
        chips.measure(0, 0)
        chips.layout(0, 0, 1000, 100)
        val folders = (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.first { it.text == "Folders" }

        folders.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Filter.FOLDERS, fragment.store.state.value.filterState.filter)
        // The filter drops notes.pdf.
        assertEquals(listOf("Holidays"), fragment.store.state.value.items.dataOrNull()!!.map { (it as ContentItem.File).fileItem.title })
    }
}
