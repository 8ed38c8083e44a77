/*
 * Tests the relight tool opened from the launcher. After rendering, apply must raise the red of
 * the centre pixel and leave the corner unchanged. Switching the overlay to the original must
 * change its drawing, an error must show the relight error text, and cancel must close the tool
 * with the image path unchanged. tool() finds the fragment by the RELIGHT name as its tag, and tap
 * clicks a view and then idles.
 */
package com.ixmebex.studio.impl.relight

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.common.OverlayDrawerView
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RelightTest {

    private fun BeautifyEditorActivity.tool() = supportFragmentManager.findFragmentByTag(BeautifyTools.RELIGHT.name) as RelightFragment?

    private fun BeautifyEditorActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun launcherOpensRelightAndApplyLightsTheFaceFromItsCentre() {
        val editor = openBeautifyFromLauncher("Beautify: relight")
        // Fifty rounds of a 20 ms sleep and an idle, about a second, give the render time to
        // finish; the GONE progress view confirms that it did.
        repeat(50) { Thread.sleep(20); idle() }
        // Rendered: the progress is gone and the controls are back
        assertEquals(View.GONE, editor.findViewById<View>(R.id.relight_progress).visibility)
        val before = BitmapFactory.decodeFile(editor.shared.imagePath.value)

        editor.tap(R.id.beautify_apply)

        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        assertTrue(Color.red(after.getPixel(200, 200)) > Color.red(before.getPixel(200, 200)))
        // Past the light's radius nothing changes
        assertEquals(before.getPixel(0, 0), after.getPixel(0, 0))
    }

    @Test
    fun overlayDrawsTheLightAndAFailureIsShown() {
        val editor = openBeautifyFromLauncher("Beautify: relight")
        repeat(50) { Thread.sleep(20); idle() }
        val overlay = editor.findViewById<OverlayDrawerView>(R.id.relight_overlay)
        // drawn renders the overlay at its own size into a new bitmap, so two drawings can be
        // compared.
        fun drawn() = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888).also { overlay.draw(Canvas(it)) }
        val withLight = drawn()
        overlay.drawType = DrawType.ORIGINAL
        // Switching drawType to ORIGINAL must change what is drawn, which shows the first drawing
        // included the light.
        assertFalse(withLight.sameAs(drawn()))

        // The error is set directly on the view model's errors, with no idle, so the message text
        // must update at once.
        editor.tool()!!.viewModel.errors.value = IllegalStateException()
        assertEquals(editor.getString(R.string.beautify_relight_error), editor.findViewById<TextView>(R.id.relight_message).text.toString())
    }

    @Test
    fun cancelLeavesRelightWithoutChangingTheImage() {
        val editor = openBeautifyFromLauncher("Beautify: relight")
        val before = editor.shared.imagePath.value

        editor.tap(R.id.beautify_cancel)

        // Cancel must remove the fragment and keep the same image path.
        assertNull(editor.tool())
        assertEquals(before, editor.shared.imagePath.value)
    }
}
