/*
 * Drives the storage info page under Robolectric. A signed-in launcher opens the page by its
 * screen title, and the intent it starts is replayed into a real UserProjectsActivity whose list
 * rows are then read by position. One test seeds the in-memory storage from the Koin graph with a
 * quota and an uploaded file before opening the page. The other taps the upgrade row and answers
 * the offer with a cancelled result. Because rows are read by index, the order of rows in the list
 * is part of what these tests pin down.
 */
package com.renlenex.userProjects.internal.storageInfo

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.R
import com.renlenex.studio.signedInLauncher
import com.renlenex.studio.screens
import com.renlenex.userProjects.internal.UserProjectsActivity
import com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity
import com.renlenex.userProjects.internal.upload.file.processor.UploadEvent
import garteto.n60.InMemoryMyFilesStorage
import garteto.uploaditems.UploadItem
import garteto.uploaditems.UploadSource
import java.io.File
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StorageInfoFragmentTest {
    /**
     * Clicking the screen entry only records the started intent on the launcher's shadow. Building
     * the activity from that intent, then idling the main looper, lets the page's posted work run
     * before any view is read.
     */
    private fun openStorageInfo(launcher: Activity): UserProjectsActivity {
        screens.first { it.title == "Storage info" }.open(launcher)
        return Robolectric.buildActivity(UserProjectsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun aSignedInUserSeesTheStorageUsedAgainstTheQuotaAfterAnUpload() {
        val launcher = signedInLauncher()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The quota is set before the page opens, so usage is measured against it: 250,000 of
        // 1,000,000 bytes gives the 25% asserted below.
        val storage = GlobalContext.get().get<InMemoryMyFilesStorage>().apply { quotaBytes = 1_000_000 }
        val file = File(app.cacheDir, "holiday.png").apply { writeBytes(ByteArray(250_000)) }
        runBlocking {
            // The file from the first call's Completed event is passed to the second call,
            // together with the upload item and the local file.
            val uploaded = storage.upload(file).filterIsInstance<UploadEvent.Completed>().first().file
            storage.upload(UploadItem("item-1", file.path, UploadSource("sid", "my_files", 0, false), null, "photo"), file, uploaded)
        }

        val activity = openStorageInfo(launcher)

        val list = activity.findViewById<RecyclerView>(R.id.storage_info_list)
        // Row 0 is a group whose first child holds the usage text. Row 1 is the upgrade text view
        // read by the next test.
        val usage = (list.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals("250 kB of 1.0 MB used (25%)", usage.text.toString())
    }

    @Test
    fun theUpgradeRowOpensTheOfferAndUnpaidThePageStaysOnTheFreePlan() {
        val activity = openStorageInfo(signedInLauncher())
        val list = activity.findViewById<RecyclerView>(R.id.storage_info_list)
        val upgrade = list.getChildAt(1) as TextView
        assertEquals("Upgrade your plan for more storage", upgrade.text.toString())
        upgrade.performClick()
        ShadowLooper.idleMainLooper()
        val offer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SubscriptionOfferHalfScreenActivity::class.java.name, offer.intent.component!!.className)
        // A cancelled result stands for leaving the offer unpaid, so the upgrade row must keep its
        // free-plan text afterwards.
        shadowOf(activity).receiveResult(offer.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        assertEquals("Upgrade your plan for more storage", (list.getChildAt(1) as TextView).text.toString())
    }
}
