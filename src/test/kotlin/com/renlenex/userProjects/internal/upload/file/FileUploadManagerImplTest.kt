/*
 * Walks an upload from the My Files screen. The upload button starts a document picker for result,
 * and the test answers it with a file URI. It then waits until the list shows one item and checks
 * that the store's single item is a file carrying the picked name.
 */
package com.renlenex.userProjects.internal.upload.file

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FileUploadManagerImplTest {
    @Test
    fun aFilePickedThroughUploadIsUploadedIntoTheFolderShown() {
        val fragment = openMyFilesFromLauncher()
        fragment.requireView().findViewById<View>(R.id.user_files_upload).performClick()
        val activity = shadowOf(fragment.requireActivity())
        val picker = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)

        val file = File(fragment.requireContext().cacheDir, "notes.pdf").apply { writeBytes(ByteArray(1000)) }
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_files_list)
        // The upload completes off the main thread, so this loop idles the looper and sleeps 50 ms
        // up to 200 times, about 10 seconds. It never fails on its own; a timeout surfaces in the
        // assertion below.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (list.adapter!!.itemCount == 1) return@repeat
            Thread.sleep(50)
        }
        assertEquals("notes.pdf", fragment.store.state.value.items.dataOrNull()!!.single().let { (it as garteto.content.ContentItem.File).fileItem.title })
    }
}
