/*
 * Runs UploadWorker through WorkManager with the input keys it reads and checks both outcomes. On
 * success, the output holds the created file as JSON and a completion notification is posted. On
 * failure past the in-memory storage quota, the output flags the limit and the item's row stays in
 * the upload database. The storage and database are fetched from Koin, so the quota is set on the
 * instance Koin returns.
 */
package com.renlenex.userProjects.internal.upload.file

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.renlenex.userProjects.internal.db.MyFilesUploadDatabase
import garteto.n60.InMemoryMyFilesStorage
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UploadWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Polls the work info up to 200 times, idling the main looper and sleeping 50 ms between
     * tries. It returns as soon as the state is finished, whether succeeded, failed or cancelled,
     * and throws if that never happens.
     */
    private fun upload(file: File): WorkInfo {
        val request = OneTimeWorkRequestBuilder<UploadWorker>().setInputData(
            workDataOf(
                "upload_item_id" to "item-1",
                "upload_item_path" to Uri.fromFile(file).toString(),
                "upload_source_sid" to "sid",
                "upload_origin" to "my_files",
                "folder_id" to "folder-9",
                "upload_type" to "photo",
            )
        ).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val info = workManager.getWorkInfoById(request.id).get()
            if (info != null && info.state.isFinished) return info
            Thread.sleep(50)
        }
        error("the upload did not finish")
    }

    /**
     * The 200,000 bytes are the size asserted in the success output, and they exceed the 100,000
     * byte quota set in the failure test.
     */
    private fun picture() = File(context.cacheDir, "holiday.png").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }

    @Test
    fun uploadsAFileIntoMyFilesAndNotifiesTheUser() {
        val info = upload(picture())

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        val created = JSONObject(info.outputData.getString("file_api_model")!!)
        assertEquals("holiday.png", created.getString("name"))
        assertEquals("folder-9", created.getString("folderId"))
        assertEquals(200_000L, created.getLong("size"))
        // The notification is looked up by an id computed from the same "item-1" that was given as
        // upload_item_id.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("item-1".hashCode() + 1)
        assertEquals("Upload complete", shadowOf(notification).contentTitle)
    }

    @Test
    fun anUploadPastTheStorageLimitFailsWithItsReasonAndIsKeptForRetry() {
        GlobalContext.get().get<InMemoryMyFilesStorage>().quotaBytes = 100_000

        val info = upload(picture())

        assertEquals(WorkInfo.State.FAILED, info.state)
        assertTrue(info.outputData.getBoolean("reason_limit_reached", false))
        // Reading the table directly checks that the failed item keeps both its local path and its
        // target folder.
        val db = GlobalContext.get().get<MyFilesUploadDatabase>().openHelper.readableDatabase
        db.query("SELECT path, folderId FROM UploadItems WHERE id = 'item-1'").use {
            assertTrue(it.moveToFirst())
            assertEquals(Uri.fromFile(File(context.cacheDir, "holiday.png")).toString(), it.getString(0))
            assertEquals("folder-9", it.getString(1))
        }
    }
}
