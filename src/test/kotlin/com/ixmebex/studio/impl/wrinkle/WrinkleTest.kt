/*
 * Tests the wrinkle tool both through the editor and through its view model. The editor tests
 * check apply and cancel as for the other tools. A brush test writes the state into the saved
 * state handle to show that smoothing happens only inside a brushed mask. The view model tests
 * build WrinkleViewModel from Koin with a chosen SavedStateHandle, to check how the tool mode is
 * picked and when undo and redo are switched off.
 */
package com.ixmebex.studio.impl.wrinkle

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.history.HistoryCommand
import garteto.history.HistoryManager
import garteto.history.HistoryRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WrinkleTest {

    private fun openFromLauncher() = openBeautifyFromLauncher("Beautify: wrinkles")

    private fun BeautifyEditorActivity.tool() = supportFragmentManager.findFragmentByTag(BeautifyTools.WRINKLE.name) as WrinkleFragment?

    private fun viewModel(handle: SavedStateHandle, historyManager: HistoryManager = HistoryManager()): WrinkleViewModel =
        GlobalContext.get().run { WrinkleViewModel(handle, get(), get(), get(), get(), get(), get(), historyManager, get()) }

    /**
     * Seeds the handle under the history key plus "Wrinkle"; the mode checks below depend on the
     * view model reading its state from there.
     */
    private fun history(wrinkle: Wrinkle) = SavedStateHandle(mapOf(HistoryRepository.HISTORY_KEY + "Wrinkle" to wrinkle))

    @Test
    fun launcherOpensWrinkleAndApplyMakesTheSmoothedImageTheEditorsImage() {
        val editor = openFromLauncher()
        assertEquals(BeautifyTools.WRINKLE, editor.shared.openedTool.value)
        val original = editor.shared.imagePath.value

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        val result = editor.shared.imagePath.value!!
        assertNotEquals(original, result)
        assertTrue(result.substringAfterLast('/').startsWith("wrinkle_"))
        assertNull(editor.tool())
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun cancelClosesWrinkleAndKeepsTheImage() {
        val editor = openFromLauncher()
        val original = editor.shared.imagePath.value

        editor.findViewById<View>(R.id.beautify_cancel).performClick()
        idle()

        assertEquals(original, editor.shared.imagePath.value)
        assertNull(editor.tool())
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun brushModeSmoothsOnlyUnderTheBrushedMaskAndNothingWhileNothingIsBrushed() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        // A one-pixel checkerboard: each pixel differs from its four neighbours, so any smoothing
        // changes the pixels it touches.
        for (x in 0 until 200) for (y in 0 until 100) image.setPixel(x, y, if ((x + y) % 2 == 0) Color.WHITE else Color.BLACK)
        val imageFile = File(context.cacheDir, "wrinkles.png").also { f -> f.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val mask = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        // The black left half (x 0–100) marks the brushed area; the right half stays transparent.
        Canvas(mask).drawRect(0f, 0f, 100f, 100f, Paint().apply { color = Color.BLACK })
        val maskFile = File(context.cacheDir, "wrinkle_mask.png").also { f -> f.outputStream().use { mask.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(context, BeautifyEditorActivity::class.java)
            .putExtra(BeautifyEditorActivity.EXTRA_TOOL, BeautifyTools.WRINKLE.name)
            .putExtra(BeautifyEditorActivity.EXTRA_IMAGE_PATH, imageFile.path)
        val tool = Robolectric.buildActivity(BeautifyEditorActivity::class.java, intent).setup().get().also { idle() }.tool()!!
        val handle = tool.getWrinkleViewModel().savedStateHandle

        // The state is written straight into the handle. With no mask path, the result must match
        // the input pixel for pixel.
        handle[WrinkleFragment.WRINKLE_KEY] = Wrinkle(100, false, null)
        assertTrue(tool.result().sameAs(image))

        handle[WrinkleFragment.WRINKLE_KEY] = Wrinkle(100, false, maskFile.path)
        val result = tool.result()
        // (50, 50) is inside the brushed half and must change; (150, 50) is outside it and must
        // not.
        assertNotEquals(image.getPixel(50, 50), result.getPixel(50, 50))
        assertEquals(image.getPixel(150, 50), result.getPixel(150, 50))
    }

    @Test
    fun toolModeFollowsTheSavedModeThenTheMaskThenAutoMode() {
        // Worked cases: the boolean alone gives AUTO when true and BRUSH when false. A mask path
        // turns true into BRUSH. A mode saved under selected_mode_key wins over both.
        assertEquals(ToolMode.AUTO, viewModel(history(Wrinkle(50, true, null))).getToolMode("wrinkle"))
        assertEquals(ToolMode.BRUSH, viewModel(history(Wrinkle(50, false, null))).getToolMode("wrinkle"))
        assertEquals(ToolMode.BRUSH, viewModel(history(Wrinkle(50, true, "mask.png"))).getToolMode("wrinkle"))
        val chosen = history(Wrinkle(50, true, "mask.png")).apply { set("selected_mode_key", ToolMode.ERASER) }
        assertEquals(ToolMode.ERASER, viewModel(chosen).getToolMode("wrinkle"))
        // No mode in the history: auto, the base rule
        val fresh = viewModel(SavedStateHandle())
        // With an empty handle, the mode is AUTO and the intensity defaults to 70.
        assertEquals(ToolMode.AUTO, fresh.getToolMode("wrinkle"))
        assertEquals(70, fresh.getWrinkle().intensity)
    }

    @Test
    fun undoAndRedoAreOffOnceAutoCutWasUsed() {
        // Three commands pushed and one undone leave steps both behind and ahead, so both undo and
        // redo are available.
        val historyManager = HistoryManager().apply {
            pushCommand(object : HistoryCommand<Int>(1) {})
            pushCommand(object : HistoryCommand<Int>(2) {})
            pushCommand(object : HistoryCommand<Int>(3) {})
            undo()
        }
        assertTrue(viewModel(history(Wrinkle(50, true, null)), historyManager).canUndo())
        assertTrue(viewModel(history(Wrinkle(50, true, null)), historyManager).canRedo())
        // Stored under WRINKLE_KEY rather than the history key, with isAutoCutUsed set.
        val autoCut = SavedStateHandle(mapOf(WrinkleFragment.WRINKLE_KEY to Wrinkle(50, true, null, isAutoCutUsed = true)))
        // This is the same history manager as above, so only the auto cut flag turns both undo and
        // redo off.
        assertFalse(viewModel(autoCut, historyManager).canUndo())
        assertFalse(viewModel(autoCut, historyManager).canRedo())
    }
}
