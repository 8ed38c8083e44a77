/*
 * Starts two screens under Robolectric and checks what they show after start-up. The drawing test
 * serializes a graph holder into a project folder. It then starts the drawing activity on that
 * folder, with one more source container and a source tag in its intent, and checks the merged
 * holder. The file list test waits for the empty state of a screen with no files.
 */
package com.facebook.login

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.brushlib.util.DrawingImageGraphHolder
import com.renlenex.studio.common.source.ResourceSourceContainer
import com.socialin.android.photo.draw.DrawingActivity
import android.view.View
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @Test
    fun drawingOpenedFromItsProjectReadsAnOldFormatGraphAndAddsTheOpenersSource() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val dir = File(context.filesDir, "project1").apply { mkdirs() }
        // Two entries with one container each; with the intent's container they make the three
        // counted below.
        ObjectOutputStream(File(dir, "igf.aa").outputStream()).use {
            it.writeObject(DrawingImageGraphHolder(mapOf("a" to listOf(ResourceSourceContainer()), "b" to listOf(ResourceSourceContainer()))))
        }
        val start = Intent(context, DrawingActivity::class.java).putExtra(DrawingActivity.EXTRA_PROJECT_DIR, dir.path)
            .putExtra("resource_source_container", ResourceSourceContainer() as android.os.Parcelable).putExtra("extra_source_tag", "editor")
        val activity = Robolectric.buildActivity(DrawingActivity::class.java, start).setup().get()

        assertEquals(3, activity.resourceSourceContainerHolder!!.containers.size)
        // The activity and the drawing view's state must share one holder instance, not separate
        // ones.
        assertSame(activity.resourceSourceContainerHolder, activity.drawingView.state.resources.sourceContainerHolder)
        assertEquals("editor", activity.sourceTracker.source)
    }

    @Test
    fun myFilesWithNoFilesShowsTheEmptyViewInTheListsPlace() {
        val view = openMyFilesFromLauncher().requireView()
        val empty = view.findViewById<View>(R.id.user_files_empty)
        // Idles the main looper and sleeps 10 ms at a time, for up to 100 rounds or about one
        // second, until the empty view is shown; rounds after that do nothing.
        repeat(100) { if (!empty.isShown) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertTrue(empty.visibility == View.VISIBLE)
        assertFalse(view.findViewById<View>(R.id.user_files_error).visibility == View.VISIBLE)
        assertFalse(view.findViewById<View>(R.id.user_files_list).visibility == View.VISIBLE)
    }
}
