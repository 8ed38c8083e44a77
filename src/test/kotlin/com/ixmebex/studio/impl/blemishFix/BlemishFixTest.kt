/*
 * Drives the blemish fix tool end to end on a Robolectric host with native graphics at a 360×800
 * dp screen. Each test opens the editor from the launcher, reaches the manual page through the
 * tool's tab strip, and acts on it with synthetic taps and button clicks. Results are read back
 * from the editor's shared state (openedTool, imagePath), from the pixel at (200, 200) of the
 * image file, and from the surface's content description, which spells out the healed-spot count.
 * Asynchronous work is awaited with waitFor, which keeps draining the main looper between short
 * sleeps.
 */
package com.ixmebex.studio.impl.blemishFix

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixHolderFragment
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixManualFragment
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixManualViewModel
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyControllerFromLauncher
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.history.HistoryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class BlemishFixTest {

    /**
     * Polls up to 1000 times, idling the main looper and then sleeping 10 ms, so it waits at most
     * about 10 s. On timeout it returns silently, and the assertion that follows reports the
     * failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Sends a DOWN and then an UP at the same point with down time 0, which the view receives as
     * one tap.
     */
    private fun Fragment.tap(view: View, x: Float, y: Float) {
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        }
    }

    /** The blemish fix's manual page, opened from its tab in the tool's pager. */
    private fun openManualPage(editor: com.ixmebex.studio.impl.BeautifyEditorActivity): BlemishFixManualFragment {
        // The tool's fragment is found by the tool's enum name and must hold exactly one child,
        // the holder, since single() fails otherwise. Clicking tab 1, the second tab, brings up
        // the manual page.
        val holder = editor.supportFragmentManager.findFragmentByTag(BeautifyTools.BLEMISH_FIX.name)!!
            .childFragmentManager.fragments.single() as BlemishFixHolderFragment
        (holder.requireView().findViewById<ViewGroup>(R.id.tool_tabs)).getChildAt(1).performClick()
        // The page fragment is created after the click, so this waits until the fragment tagged
        // "f1" has a view.
        waitFor { holder.childFragmentManager.findFragmentByTag("f1")?.view != null }
        return holder.childFragmentManager.findFragmentByTag("f1") as BlemishFixManualFragment
    }

    @Test
    fun theToolsPageIsShownAgainInARecreatedEditor() {
        // recreate() destroys and rebuilds the activity. The holder must come back as the only
        // child and be attached to the window, not merely restored in the fragment manager.
        val recreated = openBeautifyControllerFromLauncher("Beautify: blemish fix").recreate().get()
        idle()
        val host = recreated.supportFragmentManager.findFragmentByTag(BeautifyTools.BLEMISH_FIX.name)!!
        assertTrue(host.childFragmentManager.fragments.single() is BlemishFixHolderFragment)
        assertTrue(host.childFragmentManager.fragments.single().view!!.isAttachedToWindow)
    }

    @Test
    fun launcherOpensBlemishFixAndATappedSpotIsHealedIntoTheEditorsImage() {
        val editor = openBeautifyFromLauncher("Beautify: blemish fix")
        assertEquals(BeautifyTools.BLEMISH_FIX, editor.shared.openedTool.value)
        val manual = openManualPage(editor)
        val surface = manual.requireView().findViewById<View>(R.id.stub_mainActionSurface)
        // Reads only the red channel of the pixel at (200, 200), decoding the file each time so
        // the check is against what is on disk.
        val spot = { path: String -> Color.red(BitmapFactory.decodeFile(path).getPixel(200, 200)) }
        val before = spot(editor.shared.imagePath.value!!)

        // A tap in the middle of the surface, after which the content description counts one
        // healed spot.
        manual.tap(surface, surface.width / 2f, surface.height / 2f)
        idle()
        assertEquals("1 spot healed", surface.contentDescription)
        // Apply writes the healed image to a new file whose name starts with blemish_fix_ and
        // closes the tool, which clears openedTool.
        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        val result = editor.shared.imagePath.value!!
        assertTrue(result.substringAfterLast('/').startsWith("blemish_fix_"))
        // The heal must raise red at (200, 200) by more than 20, so a few units of noise do not
        // pass as a heal.
        assertTrue(spot(result) > before + 20)
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun theSaveButtonPutsTheImageInTheGallerysPictures() {
        val editor = openBeautifyFromLauncher("Beautify: blemish fix")
        openManualPage(editor)
        editor.findViewById<View>(R.id.tool_save_button).performClick()
        // Collects the content resolver's recorded inserts into external images. The save finishes
        // asynchronously, so the test polls until one appears and then requires exactly one,
        // placed under Pictures.
        val gallery = { shadowOf(editor.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
        waitFor { gallery().isNotEmpty() }
        assertEquals(Environment.DIRECTORY_PICTURES, gallery().single().contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun undoAndRedoTakeSpotsOffAndBackOnAndAreEnabledByTheHistory() {
        val editor = openBeautifyFromLauncher("Beautify: blemish fix")
        val manual = openManualPage(editor)
        val surface = manual.requireView().findViewById<View>(R.id.stub_mainActionSurface)
        val undo = manual.requireView().findViewById<View>(R.id.blemish_fix_undo)
        val redo = manual.requireView().findViewById<View>(R.id.blemish_fix_redo)
        // With no history yet, both buttons start disabled.
        assertFalse(undo.isEnabled || redo.isEnabled)

        // Three taps at 30 %, 50 % and 70 % of the width make three history steps.
        for (x in listOf(0.3f, 0.5f, 0.7f)) manual.tap(surface, surface.width * x, surface.height / 2f)
        idle()
        assertEquals("3 spots healed", surface.contentDescription)
        assertTrue(undo.isEnabled && !redo.isEnabled)
        // Two undos from 3 spots leave 1 and enable redo. One redo then gives 2, and two more
        // undos reach 0, where undo is disabled again.
        undo.performClick()
        undo.performClick()
        idle()
        assertEquals("1 spot healed", surface.contentDescription)
        assertTrue(redo.isEnabled)
        redo.performClick()
        idle()
        assertEquals("2 spots healed", surface.contentDescription)
        undo.performClick()
        undo.performClick()
        idle()
        assertEquals("0 spots healed", surface.contentDescription)
        assertFalse(undo.isEnabled)
    }

    @Test
    fun autoPageApplyRunsTheOnlineToolAndItsAnswerBecomesTheEditorsImage() {
        val editor = openBeautifyFromLauncher("Beautify: blemish fix")
        val before = editor.shared.imagePath.value

        // Applying without opening the manual page runs the tool's automatic path. The test waits
        // until imagePath changes, then checks the new file name and that the tool closed.
        editor.findViewById<View>(R.id.beautify_apply).performClick()
        waitFor { editor.shared.imagePath.value != before }

        assertTrue(editor.shared.imagePath.value!!.substringAfterLast('/').startsWith("blemish_fix_"))
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun undoBringsTheImageBeforeTheHealBackAndTheHistoryOutlivesTheViewModel() {
        val image = BitmapFactory.decodeFile(openBeautifyFromLauncher("Beautify: blemish fix").shared.imagePath.value)
        val handle = SavedStateHandle()
        // The view model is built directly, with a fresh SavedStateHandle and HistoryManager and
        // its other dependency resolved from Koin.
        val viewModel = BlemishFixManualViewModel(handle, GlobalContext.get().get(), HistoryManager())
        viewModel.runGraph(image, null, null, Matrix())
        // Heals at (200, 200) in image coordinates, as runGraph was given an identity Matrix.
        viewModel.healAt(PointF(200f, 200f))
        val healed = viewModel.overlayState.image.value!!.getPixel(200, 200)
        assertNotEquals(image.getPixel(200, 200), healed)

        // Undo may finish asynchronously, so the pixel is polled until it matches the source
        // again.
        viewModel.undo()
        waitFor { viewModel.overlayState.image.value!!.getPixel(200, 200) == image.getPixel(200, 200) }
        assertEquals(image.getPixel(200, 200), viewModel.overlayState.image.value!!.getPixel(200, 200))

        // The second view model shares only the handle and the Koin dependency with the first and
        // gets a new HistoryManager. Redoing the heal therefore has to rely on state kept through
        // those.
        val restored = BlemishFixManualViewModel(handle, GlobalContext.get().get(), HistoryManager())
        restored.runGraph(image, null, null, Matrix())
        // Redo is issued only once runGraph has published an image.
        waitFor { restored.overlayState.image.value != null }
        restored.redo()
        waitFor { restored.overlayState.image.value!!.getPixel(200, 200) == healed }
        assertEquals(healed, restored.overlayState.image.value!!.getPixel(200, 200))
    }
}
