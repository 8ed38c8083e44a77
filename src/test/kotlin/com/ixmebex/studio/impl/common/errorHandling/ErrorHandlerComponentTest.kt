/*
 * Opens the beautify editor on the smooth tool from the launcher, makes the smooth apply fail, and
 * checks that an error dialog appears and that its positive button closes the tool. It first
 * checks that the auto page's error handler holds the same shared view model as the editor. The
 * page is reached through the holder fragment, found by the SMOOTH name as its tag, and then the
 * holder's child fragments.
 */
package com.ixmebex.studio.impl.common.errorHandling

import android.app.AlertDialog
import android.graphics.Bitmap
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.impl.smooth.presentation.SmoothAutoFragment
import com.ixmebex.studio.impl.smooth.presentation.SmoothHolderFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import java.io.File
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerComponentTest {
    @Test
    fun failedApplyShowsTheErrorDialogWhoseCloseLeavesTheTool() {
        val editor = openBeautifyFromLauncher("Beautify: smooth skin")
        val holder = editor.supportFragmentManager.findFragmentByTag(BeautifyTools.SMOOTH.name) as SmoothHolderFragment
        val page = holder.childFragmentManager.fragments.filterIsInstance<SmoothAutoFragment>().single()
        assertSame(editor.shared, page.errorHandler.sharedViewModel)

        // A plain file is passed where applySmooth takes a directory, and the test expects that to
        // end in an error dialog.
        val notADirectory = File(editor.cacheDir, "file").apply { writeText("x") }
        holder.smoothViewModel.applySmooth(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null, 50, true, notADirectory)
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)

        // After the positive click and an idle, no fragment may remain under the SMOOTH tag.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(editor.supportFragmentManager.findFragmentByTag(BeautifyTools.SMOOTH.name))
    }
}
