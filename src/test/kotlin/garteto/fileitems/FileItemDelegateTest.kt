/*
 * Checks that My Files draws a stored photo as a media row (ListItemViewHolder) with a size
 * subtitle, next to a plain text row for the file passed to openMyFilesFromLauncher. It also
 * checks that switching the store into selection mode shows that row's checkbox. The photo is
 * seeded into the Koin-held in-memory storage before the screen opens.
 */
package garteto.fileitems

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import com.renlenex.userProjects.internal.files.rows
import com.renlenex.userProjects.internal.files.store.FilesIntent
import garteto.n60.InMemoryMyFilesStorage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FileItemDelegateTest {
    @Test
    fun myFilesShowsAPhotoAsAMediaRowWithItsSizeAndTheCheckBoxWhileSelecting() {
        // The storage is read when the screen loads, so the seed must be added before
        // openMyFilesFromLauncher runs.
        GlobalContext.get().get<InMemoryMyFilesStorage>().files += JSONObject().put("id", "id-photo").put("name", "photo.png")
            .put("folderId", JSONObject.NULL).put("mimeType", "image/png").put("size", 2048L)
        val fragment = openMyFilesFromLauncher("notes.pdf")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list)
        // Two rows are expected: the seeded photo and "notes.pdf".
        assertEquals(2, list.rows(2))
        // Under Robolectric the list has no real layout pass. Measuring and laying it out by hand
        // makes it create view holders, so findViewHolderForAdapterPosition can return them.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val holders = (0 until 2).mapNotNull { list.findViewHolderForAdapterPosition(it) }
        val photo = holders.filterIsInstance<ListItemViewHolder>().single()
        assertEquals("photo.png", photo.binding.includeBinding.title.text.toString())
        // 2048 bytes shows as "2.0 kB", with one decimal place.
        assertEquals("2.0 kB", photo.binding.includeBinding.subtitle.text.toString())
        // The other row is not a file-item holder. Its item view is itself a TextView showing the
        // launcher-provided name.
        assertTrue(holders.any { it !is FileItemViewHolder && (it.itemView as TextView).text == "notes.pdf" })

        fragment.store.accept(FilesIntent.SetSelectionMode(true))
        // The intent is handled through the main looper, so idling lets the new selection state
        // reach the adapter.
        ShadowLooper.idleMainLooper()
        // With no item animator, the forced change rebinds rows in place instead of through
        // animated change holders. The holders found next then reflect the selection mode.
        list.itemAnimator = null
        list.adapter!!.notifyItemRangeChanged(0, 2)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val selecting = (0 until 2).mapNotNull { list.findViewHolderForAdapterPosition(it) }.filterIsInstance<ListItemViewHolder>().single()
        assertTrue(selecting.binding.checkBox.isVisible)
    }
}
