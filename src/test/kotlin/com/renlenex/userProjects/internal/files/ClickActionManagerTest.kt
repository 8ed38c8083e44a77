/*
 * Drives the files fragment's option menus end to end: the item menu that renames a folder, and
 * the page menu that switches the layout and starts selection mode, whose bottom bar deletes every
 * selected file. Each menu is found as the newest OptionMenuBottomSheetFragment, and a row is
 * picked by its text. Results are read from the store's state after waiting for the background
 * reload.
 */
package com.renlenex.userProjects.internal.files

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.data.FilesApiService
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.optionMenu.OptionMenuBottomSheetFragment
import garteto.content.ContentItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClickActionManagerTest {
    /**
     * Titles of the file rows now loaded in the store, or an empty list while there is no data.
     */
    private fun UserFilesFragment.titles() =
        store.state.value.items.dataOrNull().orEmpty().filterIsInstance<ContentItem.File>().map { it.fileItem.title }

    /** The list's titles once they are [expected], or as they are after waiting for the background work. */
    private fun UserFilesFragment.titles(expected: List<String>): List<String> {
        // Polls up to 100 times, idling the main looper and sleeping 10 ms between checks, so the
        // wait ends after roughly one second.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (titles() == expected) return expected
            Thread.sleep(10)
        }
        // On timeout it returns what is there, so the caller's assertEquals shows the actual
        // titles.
        return titles()
    }

    /** Picks the row titled [option] of the options sheet that is open. */
    private fun UserFilesFragment.pick(option: String) {
        ShadowLooper.idleMainLooper()
        // Takes the last sheet, which is the one added most recently, in case an earlier sheet is
        // still attached.
        val sheet = childFragmentManager.fragments.filterIsInstance<OptionMenuBottomSheetFragment>().last()
        val rows = sheet.requireView() as LinearLayout
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == option }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aFoldersMenuRenamesItThroughTheFolderEditor() {
        val fragment = openMyFilesFromLauncher("notes.pdf")
        // The folder is made on the back end directly, so the screen only sees it after the
        // Refresh below.
        runBlocking { GlobalContext.get().get<FilesApiService>().createFolder("Holidays", null) }
        fragment.store.accept(FilesIntent.Refresh)
        assertEquals(listOf("Holidays", "notes.pdf"), fragment.titles(listOf("Holidays", "notes.pdf")))
        val folder = fragment.store.state.value.items.dataOrNull()!!.filterIsInstance<ContentItem.File>()
            .first { it.fileItem is FileItem.Folder }.fileItem

        fragment.clickActionManager.showOptions(folder)
        fragment.pick("Edit folder")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val name = dialog.findViewById<EditText>(R.id.create_folder_name)!!
        // The edit dialog opens filled in with the folder's current name.
        assertEquals("Holidays", name.text.toString())
        name.setText("Trips")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Trips", "notes.pdf"), fragment.titles(listOf("Trips", "notes.pdf")))
    }

    @Test
    fun thePageMenuSwitchesTheLayoutAndTheSelectionBarDeletesAllFiles() {
        val fragment = openMyFilesFromLauncher("a.pdf", "b.pdf")
        assertEquals(listOf("a.pdf", "b.pdf"), fragment.titles(listOf("a.pdf", "b.pdf")))
        val view = fragment.requireView()
        view.findViewById<android.view.View>(R.id.user_files_more).performClick()
        fragment.pick("Grid view")
        assertEquals(ViewType.GRID, fragment.store.state.value.viewType)

        view.findViewById<android.view.View>(R.id.user_files_more).performClick()
        fragment.pick("Select")
        assertTrue(view.findViewById<android.view.View>(R.id.user_files_bottom_bar).isShown)
        // The button reads Select all before anything is picked and Deselect all once both files
        // are picked.
        view.findViewById<TextView>(R.id.user_files_select).apply { assertEquals("Select all", text) }.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, fragment.store.state.value.selectedItems.size)
        assertEquals("Deselect all", view.findViewById<TextView>(R.id.user_files_select).text)

        view.findViewById<android.view.View>(R.id.user_files_remove).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), fragment.titles(emptyList()))
        // Deleting also ends selection mode, besides emptying the list.
        assertFalse(fragment.store.state.value.isSelecting)
    }
}
