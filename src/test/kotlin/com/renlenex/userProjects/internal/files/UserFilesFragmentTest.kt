/*
 * Shares helpers that bring the app up the way a user does. The launcher's list opens My Files, a
 * signed-in user and some root files are set up first, and uploads go through the in-memory
 * storage's own steps. The tests check that the list pages thirty files at a time and that, with
 * native graphics, the header lays out its title and three controls so they can be read.
 */
package com.renlenex.userProjects.internal.files

import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import com.renlenex.userProjects.internal.UserProjectsActivity
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.upload.file.processor.UploadEvent
import garteto.n60.InMemoryMyFilesStorage
import garteto.uploaditems.UploadItem
import garteto.uploaditems.UploadSource
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Opens the My Files tab from the launcher. */
fun openMyFilesTab(): org.robolectric.android.controller.ActivityController<UserProjectsActivity> {
    // Builds the launcher, takes its screen list as the first child of the content root, and taps
    // the entry titled My Files.
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
    val entry = screens.indexOfFirst { it.title == "My Files" }
    list.performItemClick(list, entry, entry.toLong())
    // The tap only records an intent. That intent is used here to build the UserProjectsActivity
    // the launcher would have started.
    return Robolectric.buildActivity(UserProjectsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        .also { ShadowLooper.idleMainLooper() }
}

/** The files screen on top of the My Files tab. */
fun UserProjectsActivity.filesFragment(): UserFilesFragment =
    generateSequence(supportFragmentManager.primaryNavigationFragment) { it.childFragmentManager.fragments.lastOrNull() }
        .filterIsInstance<UserFilesFragment>().last()

/** Opens My Files from the launcher as a signed-in user, with the given files uploaded to the root. */
fun openMyFilesFromLauncher(vararg names: String): UserFilesFragment {
    // Sets the signed-in user before any screen is built, so the files screen opens for this user.
    GlobalContext.get().get<garteto.user.UserState>().user = com.renlenex.user.model.User(id = 7, key = "key", username = "user7")
    val storage = GlobalContext.get().get<InMemoryMyFilesStorage>()
    names.forEach {
        // Each name becomes a root file with the id id-<name>, the PDF type and a size of 10. The
        // files are added before the screen opens, so the first load already lists them.
        storage.files += JSONObject().put("id", "id-$it").put("name", it).put("folderId", JSONObject.NULL)
            .put("mimeType", "application/pdf").put("size", 10L)
    }
    return openMyFilesTab().get().filesFragment()
}

/** Uploads [file] to My Files' root through the storage's upload steps, as the upload worker does. */
fun uploadToMyFiles(file: File) = runBlocking {
    val storage = GlobalContext.get().get<InMemoryMyFilesStorage>()
    // The last event of the first upload step has to be Completed, and the file it carries goes to
    // the second step.
    val done = storage.upload(file).last() as UploadEvent.Completed
    // The second step gets the upload item, with the fixed id upload-1 and type photo, together
    // with the local file and the stored file.
    storage.upload(UploadItem("upload-1", file.path, UploadSource("sid", "my_files", 0, false), null, "photo"), file, done.file)
}

/** The list's rows once its differ, which runs off the main thread, has handed them over. */
fun RecyclerView.rows(expected: Int): Int {
    // Polls like the titles helper: up to 100 passes of idling and 10 ms sleeps, returning the
    // count reached on timeout so that assertEquals shows it.
    repeat(100) {
        ShadowLooper.idleMainLooper()
        if (adapter!!.itemCount == expected) return expected
        Thread.sleep(10)
    }
    return adapter!!.itemCount
}

@RunWith(RobolectricTestRunner::class)
class UserFilesFragmentTest {
    @Test
    fun myFilesListsTheUploadedFilesThirtyAtATime() {
        // %02d pads the index, which gives the names file 00.pdf to file 30.pdf.
        val fragment = openMyFilesFromLauncher(*Array(31) { "file %02d.pdf".format(it) })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list)
        assertEquals("My Files", fragment.requireView().findViewById<TextView>(R.id.user_files_title).text)
        assertEquals(30, list.rows(30))

        // LoadMore asks for the next page, which holds the one file left.
        fragment.store.accept(FilesIntent.LoadMore)
        ShadowLooper.idleMainLooper()
        assertEquals(31, list.rows(31))
        assertEquals("file 30.pdf", fragment.store.state.value.items.dataOrNull()!!.last().let { (it as garteto.content.ContentItem.File).fileItem.title })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theHeaderShowsTheTitleOnItsOwnLineAndEveryControlReadably() {
        val view = openMyFilesFromLauncher().requireView()
        val title = view.findViewById<TextView>(R.id.user_files_title)
        assertEquals(1, title.layout.lineCount)
        val inWindow = { v: android.view.View -> IntArray(2).also(v::getLocationInWindow) }
        for (id in listOf(R.id.user_files_more, R.id.user_files_new_folder, R.id.user_files_upload)) {
            val control = view.findViewById<TextView>(id)
            val at = inWindow(control)
            assertEquals(android.view.View.VISIBLE, control.visibility)
            // Each control has to sit below the title's bottom edge and inside the root view's
            // left and right edges; the control's text is the failure message.
            assertTrue(control.text.toString(), at[1] >= inWindow(title)[1] + title.height && at[0] >= inWindow(view)[0] && at[0] + control.width <= inWindow(view)[0] + view.width)
            // The contrast ratio of the text color against white has to be above 3.
            assertTrue(control.text.toString(), androidx.core.graphics.ColorUtils.calculateContrast(control.currentTextColor, android.graphics.Color.WHITE) > 3)
        }
    }
}
