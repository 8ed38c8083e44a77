/*
 * Drives the long-press menu of My Files against an in-memory server. It covers deleting and
 * renaming a project, renaming an uploaded photo, a premium download that must open the
 * subscription offer instead, and two plain downloads. The helpers put one item on the server,
 * refresh the files store, long-press the list's only row, and read the bottom sheet's rows as
 * TextViews. Results are checked in the list or store and again by listing the server's files.
 * Several steps poll the main looper because results do not all arrive in one looper pass.
 */
package com.renlenex.userProjects.internal.optionMenu.launcher

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.renlenex.userProjects.internal.files.UserFilesFragment
import garteto.content.ContentItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.internal.cloudProject.data.api.InMemoryCloudProjectServer
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import com.renlenex.userProjects.internal.files.rows
import com.renlenex.userProjects.internal.files.uploadToMyFiles
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.optionMenu.OptionMenuBottomSheetFragment
import garteto.apiresult.ApiResult
import garteto.cloudprojectdto.CreateCloudProjectRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.projectsExporter.ProjectsExporter
import garteto.optionsLauncher.CloudProjectOptionsLauncher
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.parametersOf
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RealCloudProjectOptionsLauncherTest {
    /**
     * A getter rather than a stored value, so each use looks the server up in the container that
     * is current at that moment.
     */
    private val server get() = GlobalContext.get().get<InMemoryCloudProjectServer>()

    /** My Files with one project on the server, its long-press menu open; the menu's rows. */
    private fun openProjectMenu(fragment: UserFilesFragment): List<TextView> {
        runBlocking { server.createCloudProject(CreateCloudProjectRequest("7", "Poster", "project")) }
        return openTheOneRowsMenu(fragment)
    }

    /** The long-press menu of the list's one row, once it has come in; the menu's rows. */
    private fun openTheOneRowsMenu(fragment: UserFilesFragment): List<TextView> {
        fragment.store.accept(FilesIntent.Refresh)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list)
        // rows(1) is asserted to return 1, so this helper fails whenever the list holds anything
        // but one item.
        assertEquals(1, list.rows(1))
        // findViewHolderForAdapterPosition needs row 0 to be bound. Idling after the long click
        // lets the bottom sheet's fragment be added.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowLooper.idleMainLooper()
        // Found by the RESULT_KEY tag. Its root must be a LinearLayout whose children are all
        // TextViews, and the first row is the item's name rather than an action.
        val sheet = fragment.childFragmentManager.findFragmentByTag(OptionMenuBottomSheetFragment.RESULT_KEY)!!
        return (sheet.requireView() as LinearLayout).children.map { it as TextView }.toList()
    }

    /**
     * Lists up to 30 server files with the other arguments as passed. A non-success result fails
     * the cast, which fails the test.
     */
    private fun serverNames() = (runBlocking { server.getFiles(null, 30, null, false, "ALL") } as ApiResult.Success)
        .response.body()!!.items.map { it.name }

    @Test
    fun aProjectDeletedFromItsLongPressMenuLeavesTheServerAndTheList() {
        val fragment = openMyFilesFromLauncher()
        val rows = openProjectMenu(fragment)
        // The order matters: the name comes first and Delete comes last, since the next line
        // clicks the last row.
        assertEquals(listOf("Poster", "Duplicate", "Download", "Share with", "Copy link", "Rename", "Move to folder", "Delete"), rows.map { it.text.toString() })
        rows.last().performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(0, fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list).rows(0))
        assertEquals(emptyList<String>(), serverNames())
    }

    /** Saves [name] in the open rename dialog; the title that the list's one row then shows. */
    private fun renameInDialog(fragment: UserFilesFragment, name: String): String {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Walks the dialog's view tree level by level. Each step replaces the current level with
        // all children of its view groups and stops at an empty level, and single() then requires
        // exactly one EditText in the whole dialog.
        generateSequence(listOf<View>(dialog.window!!.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.children ?: emptySequence() }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<EditText>().single().setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Read from the store's state rather than the view. The cast requires the one item to be a
        // file item.
        val title = { (fragment.store.state.value.items.dataOrNull()!!.single() as ContentItem.File).fileItem.title }
        // Up to 100 tries, 10 ms apart. return@repeat only ends the current iteration, so after a
        // match the remaining iterations still idle the looper but skip the sleep.
        repeat(100) { ShadowLooper.idleMainLooper(); if (title() == name) return@repeat; Thread.sleep(10) }
        return title()
    }

    @Test
    fun aProjectRenamedFromItsMenuTakesTheNewNameOnTheServerAndInTheList() {
        val fragment = openMyFilesFromLauncher()
        openProjectMenu(fragment).first { it.text == "Rename" }.performClick()
        assertEquals("Flyer", renameInDialog(fragment, "Flyer"))
        assertEquals(listOf("Flyer"), serverNames())
    }

    @Test
    fun aPremiumProjectOpensTheOfferAndIsNotDownloadedWithoutASubscription() {
        val fragment = openMyFilesFromLauncher()
        // The launcher is resolved with the fragment and its analytic params as parameters. The
        // project is passed directly with isPremium true, so no server item is needed.
        val launcher = GlobalContext.get().get<CloudProjectOptionsLauncher> { parametersOf(fragment, fragment.args.analyticParams) }
        launcher.launchOptionsMenu(fragment, FileItem.Project("p1", "Poster", isPremium = true))
        ShadowLooper.idleMainLooper()
        val sheet = fragment.childFragmentManager.findFragmentByTag(OptionMenuBottomSheetFragment.RESULT_KEY)!!
        (sheet.requireView() as LinearLayout).children.first { (it as TextView).text == "Download" }.performClick()
        ShadowLooper.idleMainLooper()

        // Nothing may reach the exporter's results. The next activity started for a result must be
        // the subscription offer screen.
        assertEquals(emptyList<Any>(), fragment.getActivityViewModel<ProjectsExporter>().results.value)
        val offer = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity::class.java.name, offer.component!!.className)
    }

    @Test
    fun anUploadedPhotoRenamedFromItsMenuTakesTheNewName() {
        val fragment = openMyFilesFromLauncher()
        // A three-byte file is written to the cache directory and uploaded, and it becomes the
        // list's one row.
        uploadToMyFiles(java.io.File(fragment.requireContext().cacheDir, "beach.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        openTheOneRowsMenu(fragment).first { it.text == "Rename" }.performClick()
        // The extension is part of the typed name, and the server's name must match it exactly.
        assertEquals("Sea.png", renameInDialog(fragment, "Sea.png"))
        assertEquals(listOf("Sea.png"), serverNames())
    }

    @Test
    fun aProjectDownloadedFromItsMenuIsSavedWithItsPreviewAndSaysSoAndASecondDownloadIsSavedBesideIt() {
        val fragment = openMyFilesFromLauncher()
        val results = fragment.getActivityViewModel<ProjectsExporter>().results
        runBlocking { server.createCloudProject(CreateCloudProjectRequest("7", "Poster", "project")) }
        // downloads is 0 on the first pass and 1 on the second. Each pass waits until results
        // holds more entries than that, so the second pass waits for a second result.
        repeat(2) { downloads ->
            openTheOneRowsMenu(fragment).first { it.text == "Download" }.performClick()
            repeat(100) { ShadowLooper.idleMainLooper(); if (results.value.size > downloads) return@repeat; Thread.sleep(10) }
            ShadowLooper.idleMainLooper()
        }

        // Destructuring needs at least two results. Any result that is not a
        // DownloadResult.Success fails the cast.
        val (saved, again) = results.value.map { it as garteto.result.DownloadResult.Success }
        assertEquals(true, java.io.File(saved.path).length() > 0)
        assertEquals("Saved to Downloads", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The second download must be saved under a different path from the first, and both files
        // must be non-empty.
        assertNotEquals(saved.path, again.path)
        assertEquals(true, java.io.File(again.path).length() > 0)
    }
}
