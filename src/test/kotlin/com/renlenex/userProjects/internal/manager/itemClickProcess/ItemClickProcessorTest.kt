/*
 * Covers what tapping an item in My Files does. A folder opens a nested files screen on its
 * contents, premium content is previewed only for a subscriber, and a project opens in the editor
 * only for its owner. An uploaded photo, or a project made by a launcher entry, also opens in the
 * editor. Items come from the in-memory server and storage, and openTheOneRow taps a list's single
 * row and returns the editor intent it starts.
 */
package com.renlenex.userProjects.internal.manager.itemClickProcess

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.cloudProject.data.api.InMemoryCloudProjectServer
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewBottomSheetFragment
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.UserFilesFragment
import com.renlenex.userProjects.internal.files.filesFragment
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import com.renlenex.userProjects.internal.files.rows
import com.renlenex.userProjects.internal.files.uploadToMyFiles
import com.renlenex.userProjects.internal.files.store.FilesIntent
import garteto.apiresult.ApiResult
import garteto.billing.StandInBilling
import garteto.content.ContentItem
import garteto.n60.InMemoryMyFilesStorage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ItemClickProcessorTest {
    /**
     * The subscription flag outlives each test, so it is reset afterwards to keep later tests
     * unsubscribed.
     */
    @After
    fun unsubscribe() = StandInBilling.setSubscribedForTest(false)

    @Test
    fun aClickedFolderOpensWithItsItems() {
        val fragment = openMyFilesFromLauncher()
        val folder = runBlocking { GlobalContext.get().get<InMemoryCloudProjectServer>().createFolder("Trips", null) }
        val folderId = (folder as ApiResult.Success).response.body()!!.id
        // The file gets the new folder's id as its folderId, so it isn't at the root and only the
        // folder shows there.
        GlobalContext.get().get<InMemoryMyFilesStorage>().files +=
            JSONObject().put("id", "f1").put("name", "ticket.pdf").put("folderId", folderId).put("mimeType", "application/pdf").put("size", 1L)
        fragment.store.accept(FilesIntent.Refresh)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list)
        assertEquals(1, list.rows(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()

        // The tap pushes a new files screen, and filesFragment walks down to the deepest one.
        val inner = (fragment.requireActivity() as com.renlenex.userProjects.internal.UserProjectsActivity).filesFragment()
        assertEquals(folderId, inner.store.state.value.folderId)
        assertEquals(1, inner.requireView().findViewById<RecyclerView>(R.id.user_files_list).rows(1))
        assertEquals("ticket.pdf", (inner.store.state.value.items.dataOrNull()!!.single() as ContentItem.File).fileItem.title)
    }

    @Test
    fun premiumContentOpensItsPreviewOnlyForASubscriber() {
        val fragment = openMyFilesFromLauncher()
        val frame = FileItem.RenlenexContent("c1", "Gold frame", isPremium = true, ownerId = 7)
        val preview = { fragment.childFragmentManager.findFragmentByTag(ContentItemPreviewBottomSheetFragment.TAG) }
        // Without a subscription, opening premium content shows no preview sheet.
        fragment.open(frame)
        ShadowLooper.idleMainLooper()
        assertNull(preview())

        StandInBilling.setSubscribedForTest(true)
        fragment.open(frame)
        ShadowLooper.idleMainLooper()
        // The sheet's first row is its title.
        val title = (preview()!!.requireView() as LinearLayout).getChildAt(0) as TextView
        assertEquals("Gold frame", title.text.toString())
    }

    @Test
    fun aProjectOpensInTheEditorOnlyForItsOwner() {
        val fragment = openMyFilesFromLauncher()
        val activity = org.robolectric.Shadows.shadowOf(fragment.requireActivity())
        fragment.open(FileItem.Project("p1", "Theirs", ownerId = 99))
        // ownerId 99 isn't the session user, so no activity starts; each nextStartedActivity call
        // also takes the intent it returns off the queue.
        assertNull(activity.nextStartedActivity)

        // With the session user's own id the editor starts, carrying the project id as item_id.
        fragment.open(FileItem.Project("p2", "Mine", ownerId = GlobalContext.get().get<garteto.usersession.UserSession>().getUserId()))
        val started = activity.nextStartedActivity
        assertEquals(com.renlenex.studio.editor.main.EditorActivity::class.java.name, started.component!!.className)
        assertEquals("p2", started.getStringExtra("item_id"))
    }

    /** Taps the list's one row once it has come in; the editor that it starts. */
    private fun openTheOneRow(fragment: UserFilesFragment): android.content.Intent {
        fragment.store.accept(FilesIntent.Refresh)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list)
        assertEquals(1, list.rows(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()

        val started = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.renlenex.studio.editor.main.EditorActivity::class.java.name, started.component!!.className)
        return started
    }

    @Test
    fun anUploadedPhotoOpensInTheEditorFromWhereItIsKept() {
        val fragment = openMyFilesFromLauncher()
        // A three-byte file in the cache directory goes through the storage's upload steps before
        // the list is refreshed.
        uploadToMyFiles(java.io.File(fragment.requireContext().cacheDir, "beach.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        val started = openTheOneRow(fragment)
        // The editor's data is a file URI, and the file it points to holds the same three bytes
        // that were uploaded.
        assertEquals(listOf<Byte>(1, 2, 3), java.io.File(java.net.URI(started.dataString)).readBytes().toList())
    }

    @Test
    fun aProjectMadeByTheEditorsLauncherEntryOpensForTheSignedInUser() {
        val fragment = openMyFilesFromLauncher()
        // Puts a user with id 1000 into the user cache before the launcher entry runs.
        GlobalContext.get().get<garteto.userusecase.UserCacheUseCase>().saveUser(com.renlenex.user.model.User(1000L, "key"))
        com.renlenex.studio.screens.first { it.title == "Rename a cloud project" }.open(fragment.requireActivity())
        // This test has no assertion of its own; openTheOneRow's checks that one row appears and
        // that tapping it starts the editor make up the test.
        openTheOneRow(fragment)
    }
}
