/*
 * Runs MultiTaskRunnable with case 13 twice on an exporter's callback, with a showing progress
 * dialog on a real activity. A failure only dismisses the dialog, and a success also returns the
 * file path and finishes the activity.
 */
package com.facebook.internal

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import garteto.export.ItemExporter
import garteto.result.Result2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MultiTaskRunnableTest {
    @Test
    fun anExportedItemGoesBackToTheOpenerAndAFailureOnlyClosesTheProgress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val progress = Dialog(activity).apply { show() }
        val exporter = ItemExporter(activity, progress)

        MultiTaskRunnable(exporter.ExportCallback(), 13, Result2.FailureResult(RuntimeException()), Intent()).run()
        assertFalse(progress.isShowing)
        // After a failure the activity must still be running.
        assertFalse(activity.isFinishing)

        MultiTaskRunnable(exporter.ExportCallback(), 13, Result2.Success(File("/tmp/out.png")), Intent()).run()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // shadowOf reads the result set on the activity, and the path is expected under
        // "item-path".
        assertEquals("/tmp/out.png", shadowOf(activity).resultIntent.getStringExtra("item-path"))
        assertTrue(activity.isFinishing)
    }
}
