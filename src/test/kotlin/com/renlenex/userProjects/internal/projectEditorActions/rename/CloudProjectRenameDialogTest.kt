/*
 * Checks the cloud project rename dialog opened from the launcher's screen list. Saving online
 * changes the project's name, while saving offline keeps the old name and shows a toast. renameTo
 * opens the dialog online and sets the connection state only just before save, then returns the
 * file id from the dialog's arguments. nameOf switches back online before reading the name from
 * the repository.
 */
package com.renlenex.userProjects.internal.projectEditorActions.rename

import com.renlenex.studio.setOnline
import android.content.DialogInterface
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.result.RequestResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CloudProjectRenameDialogTest {
    /** Opens the rename dialog of a new cloud project from the launcher and saves [name]; the project's id. */
    private fun renameTo(name: String, onlineAtSave: Boolean = true): String {
        // Online first, so the dialog opens with a connection even when the save itself is meant
        // to fail.
        setOnline(true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get() as FragmentActivity
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Rename a cloud project" }
        list.performItemClick(list, entry, entry.toLong())
        ShadowLooper.idleMainLooper()
        val fragment = launcher.supportFragmentManager.fragments.filterIsInstance<CloudProjectRenameDialog>().single()
        val dialog = fragment.dialog as AlertDialog
        // The positive button exists only once the AlertDialog is shown, which the idle above
        // ensures.
        val save = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        dialog.findViewById<EditText>(R.id.project_title_tv)!!.setText(name)
        setOnline(onlineAtSave)
        save.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog must close in both cases, including a save that fails offline.
        assertFalse(dialog.isShowing)
        // The arguments are read under the Arguments class name as key. The id belongs to the new
        // cloud project the dialog was opened for.
        return fragment.requireArguments().getParcelable<CloudProjectRenameDialog.Arguments>(CloudProjectRenameDialog.Arguments::class.java.name)!!.fileId!!
    }

    private fun nameOf(id: String): String {
        // Back online so the repository read can succeed. Any non-success result fails the cast.
        setOnline(true)
        val result = runBlocking { GlobalContext.get().get<CloudProjectRepository>().getCloudProject(id) }
        return (result as RequestResult.Success).value.name
    }

    @Test
    fun renamesTheCloudProject() {
        assertEquals("Trip", nameOf(renameTo("Trip")))
    }

    @Test
    fun offlineTheNameStaysAndTheUserIsTold() {
        val id = renameTo("Trip", onlineAtSave = false)
        assertEquals("Check your connection and try again", ShadowToast.getTextOfLatestToast())
        // The name is still the one the new project had before the failed save.
        assertEquals("Untitled project", nameOf(id))
    }
}
