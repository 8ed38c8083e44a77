/*
 * Opens the cloud project menu dialog from the launcher's screen list and checks its header. It
 * then renames the project from the first action row and verifies the new name in the repository
 * and in the header. The launcher's content root is a ListView of the screens entries; the entry
 * is found by title and clicked by index, which adds the dialog fragment. The project id is read
 * back from the menu's own arguments, so the repository check looks up the same project the menu
 * shows.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.result.RequestResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CloudProjectActionMenuDialogTest {
    @Test
    fun theMenuShowsTheCloudProjectAndRenamesItInItsHeaderToo() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get() as FragmentActivity
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Cloud project menu" }
        list.performItemClick(list, entry, entry.toLong())
        ShadowLooper.idleMainLooper()
        val menu = launcher.supportFragmentManager.fragments.filterIsInstance<CloudProjectActionMenuDialog>().single()
        val view = menu.requireView()
        assertEquals("Untitled project", view.findViewById<TextView>(R.id.project_menu_name).text.toString())
        assertEquals("Saved to the cloud", view.findViewById<TextView>(R.id.project_menu_info).text.toString())
        val rows = view.findViewById<ProjectMenuActionsView>(R.id.project_menu_actions)
        // Measured at an exact 1080 px width with unbounded height and then laid out, so its
        // children have bounds before the first one is clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // Found by simple class name rather than by type. The fragment manager must hold exactly
        // one such fragment.
        val rename = launcher.supportFragmentManager.fragments.single { it.javaClass.simpleName == "CloudProjectRenameDialog" } as DialogFragment
        val dialog = rename.dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.project_title_tv)!!.setText("Trip")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The key string must match the one the menu stores its arguments under. A mismatch gives
        // null and the !! fails the test.
        val cloudId = menu.requireArguments().let { androidx.core.os.BundleCompat.getParcelable(it, "CloudProjectActionMenuDialog.KEY_ARGS",
            com.renlenex.userProjects.api.projectEditorActions.CloudProjectActionMenuParams::class.java) }!!.cloudProjectId!!
        val project = runBlocking { GlobalContext.get().get<CloudProjectRepository>().getCloudProject(cloudId) }
        assertEquals("Trip", (project as RequestResult.Success).value.name)
        val header = view.findViewById<TextView>(R.id.project_menu_name)
        // The header changes some time after the rename is saved. This polls up to 100 times, 10
        // ms apart, and stops sleeping once the text matches.
        repeat(100) { ShadowLooper.idleMainLooper(); if (header.text.toString() == "Trip") return@repeat; Thread.sleep(10) }
        assertEquals("Trip", header.text.toString())
    }
}
