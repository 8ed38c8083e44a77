/*
 * Checks folder creation from the new-folder button against the server's folder limit. Under the
 * limit the folder joins the list; at the limit an upgrade popup appears and the list stays as it
 * was.
 */
package com.renlenex.userProjects.internal.files.folders.create

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renlenex.userProjects.internal.cloudProject.data.api.InMemoryCloudProjectServer
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import garteto.content.ContentItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CreateEditFolderFragmentTest {
    /**
     * Types the name into the create dialog and confirms it, idling the looper after each click so
     * the dialog appears and the request finishes.
     */
    private fun createFolder(fragment: androidx.fragment.app.Fragment, name: String) {
        fragment.requireView().findViewById<android.view.View>(R.id.user_files_new_folder).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.create_folder_name)!!.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aNewFolderJoinsTheListUntilThePlansFolderLimitOffersTheUpgrade() {
        // Set before the screen opens, so one folder is allowed and the second create is refused.
        GlobalContext.get().get<InMemoryCloudProjectServer>().folderLimit = 1
        val fragment = openMyFilesFromLauncher("notes.pdf")

        createFolder(fragment, "Holidays")
        val rows = fragment.store.state.value.items.dataOrNull()!!.filterIsInstance<ContentItem.File>()
        assertEquals(listOf("Holidays", "notes.pdf"), rows.map { it.fileItem.title })

        createFolder(fragment, "Work")
        // The latest dialog is now the upgrade popup, not the create dialog.
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Upgrade your plan to create more folders.", popup.findViewById<TextView>(android.R.id.message)!!.text)
        // The list still holds Holidays and notes.pdf; Work was not added.
        assertEquals(2, fragment.store.state.value.items.dataOrNull()!!.size)
    }
}
