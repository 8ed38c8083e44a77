/*
 * Fills the in-memory My Files storage up to its quota, opens the main tabs and checks the storage
 * widget in the nav bar. The quota and the uploaded file are both 100,000 bytes, so usage is
 * exactly full. The widget must be visible with the usage line and must stay visible after the
 * Upgrade action. It must become INVISIBLE once its close button is pressed. The main looper is
 * idled after each step so that posted view updates land before the checks.
 */
package com.renlenex.maintabs

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.UserProjectsActivity
import garteto.n60.InMemoryMyFilesStorage
import java.io.File
import com.renlenex.userProjects.internal.upload.file.processor.UploadEvent
import garteto.uploaditems.UploadItem
import garteto.uploaditems.UploadSource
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
class MainTabRootFragmentTest {
    @Test
    fun theNavBarStorageWidgetShowsWhileTheStorageIsFullUntilClosed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val storage = GlobalContext.get().get<InMemoryMyFilesStorage>().apply { quotaBytes = 100_000 }
        val file = File(app.cacheDir, "big.png").apply { writeBytes(ByteArray(100_000)) }
        runBlocking {
            // upload(file) returns a flow of events, and the first Completed event carries the
            // stored file. The next call registers that file under item-1.
            val uploaded = storage.upload(file).filterIsInstance<UploadEvent.Completed>().first().file
            storage.upload(UploadItem("item-1", file.path, UploadSource("sid", "my_files", 0, false), null, "photo"), file, uploaded)
        }

        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        openMainTabs(launcher)
        // openMainTabs started an activity from the launcher, and that intent is what
        // UserProjectsActivity is built from.
        val activity = Robolectric.buildActivity(UserProjectsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val widget = activity.findViewById<View>(R.id.main_tab_storage_info)
        assertEquals(View.VISIBLE, widget.visibility)
        // 100,000 bytes print as 100 kB, so this text counts a kB as 1000 bytes.
        assertEquals("100 kB of 100 kB used (100%)", activity.findViewById<TextView>(R.id.storage_widget_usage).text.toString())
        // a guest is offered the upgrade; billing answers unpaid, so the widget stays
        val action = activity.findViewById<TextView>(R.id.storage_widget_action)
        assertEquals("Upgrade", action.text.toString())
        action.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, widget.visibility)

        activity.findViewById<View>(R.id.storage_widget_close).performClick()
        ShadowLooper.idleMainLooper()
        // Closing hides the widget as INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, widget.visibility)
    }
}
