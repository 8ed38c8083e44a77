/*
 * Checks the Move to folder sheet that opens from a project's long-press menu. The helper puts the
 * folder Work and the project Poster at the server's root and opens the sheet. The tests then
 * either step into Work and paste, or try to paste at the root where Poster already is, and read
 * the server's listings to see where Poster ended up.
 */
package com.renlenex.userProjects.internal.files.folders.move

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.cloudProject.data.api.InMemoryCloudProjectServer
import com.renlenex.userProjects.internal.files.UserFilesFragment
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import com.renlenex.userProjects.internal.files.rows
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.optionMenu.OptionMenuBottomSheetFragment
import garteto.apiresult.ApiResult
import garteto.cloudprojectdto.CreateCloudProjectRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MoveToFolderBottomSheetFragmentTest {
    /**
     * A getter, so each use asks Koin again.
     */
    private val server get() = GlobalContext.get().get<InMemoryCloudProjectServer>()

    /**
     * Names of the first 30 items of any kind in folderId, where null means the root, read
     * straight from the server.
     */
    private fun names(folderId: String?) = (runBlocking { server.getFiles(folderId, 30, null, false, "ALL") } as ApiResult.Success)
        .response.body()!!.items.map { it.name }

    /** My Files with the folder "Work" and the project "Poster" at its root; the project's Move sheet, opened from its long press. */
    private fun openMoveSheet(fragment: UserFilesFragment): MoveToFolderBottomSheetFragment {
        runBlocking { server.createFolder("Work", null); server.createCloudProject(CreateCloudProjectRequest("7", "Poster", "project")) }
        fragment.store.accept(FilesIntent.Refresh)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list)
        // The adapter reaches four rows for these two items; the long press below goes to the row
        // at position 3.
        assertEquals(4, list.rows(4))
        list.findViewHolderForAdapterPosition(3)!!.itemView.performLongClick()
        ShadowLooper.idleMainLooper()
        // The options sheet is looked up under the tag RESULT_KEY.
        val menu = fragment.childFragmentManager.findFragmentByTag(OptionMenuBottomSheetFragment.RESULT_KEY)!!.requireView() as LinearLayout
        menu.children.first { (it as TextView).text == "Move to folder" }.performClick()
        ShadowLooper.idleMainLooper()
        return fragment.childFragmentManager.findFragmentByTag("MoveToFolderBottomSheetFragment") as MoveToFolderBottomSheetFragment
    }

    private fun MoveToFolderBottomSheetFragment.level() =
        (childFragmentManager.findFragmentById(R.id.folder_list_nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test
    fun aProjectMovedFromItsLongPressMenuIsInThePickedFolder() {
        val fragment = openMyFilesFromLauncher()
        val sheet = openMoveSheet(fragment)
        val folders = sheet.level().requireView().findViewById<RecyclerView>(R.id.files_recycler_view)
        // One row, the root's only folder, Work.
        assertEquals(1, folders.rows(1))
        folders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // Tapping Work steps the sheet into it, after which the moving-folder list has two rows.
        assertEquals(2, sheet.requireView().findViewById<RecyclerView>(R.id.rv_moving_folder).rows(2))
        sheet.requireView().findViewById<TextView>(R.id.paste_button).performClick()
        ShadowLooper.idleMainLooper()

        // Work's id comes from a FOLDERS listing of the root, which has to hold exactly one item.
        val work = runBlocking { server.getFiles(null, 30, null, false, "FOLDERS") as ApiResult.Success }.response.body()!!.items.single().id
        assertEquals(listOf("Poster"), names(work))
        assertEquals(listOf("Work"), names(null))
        // The files screen reloads after the move and shows only Work.
        assertEquals(1, fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list).rows(1))
    }

    @Test
    fun aProjectIsNotMovedIntoTheFolderThatHoldsIt() {
        val sheet = openMoveSheet(openMyFilesFromLauncher())
        val paste = sheet.requireView().findViewById<TextView>(R.id.paste_button)
        // Pasting into the folder that already holds the project is disabled, and clicking it
        // anyway changes nothing.
        assertFalse(paste.isEnabled)
        paste.performClick()
        ShadowLooper.idleMainLooper()

        // The root order is unchanged: Work, then Poster.
        assertEquals(listOf("Work", "Poster"), names(null))
    }
}
