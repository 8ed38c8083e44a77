/*
 * Opens reshape from the launcher and picks the third tool in the tools bar. It checks the inflate
 * tooltip toast and that the tooltip has hidden once three seconds have passed. Then it drags on
 * the preview and applies. The result only needs one pixel in row 150, between x 0 and 399, to
 * differ from the image before.
 */
package com.ixmebex.studio.impl.reshape

import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.reshape.presentation.ReshapeFragment
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReshapeTest {

    @Test
    fun launcherOpensReshapeWhoseInflateBrushShowsItsOwnTooltipAndPuffsOutTheImage() {
        val editor = openBeautifyFromLauncher("Beautify: reshape")
        val tool = editor.supportFragmentManager.findFragmentByTag(BeautifyTools.RESHAPE.name) as ReshapeFragment
        // Child 2 of reshape_tools is the tool whose click must toast the inflate tooltip.
        editor.findViewById<ViewGroup>(R.id.reshape_tools).getChildAt(2).performClick()
        assertEquals(editor.getString(R.string.bottom_bar_tool_tip_inflate), ShadowToast.getTextOfLatestToast())
        // Advances the main looper by three seconds of virtual time, so a delayed hide of the
        // tooltip runs before the check.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(tool.getViewModel().toolTipVisible.value!!)

        // A drag over the edge of the dark circle, in the middle of the image
        val preview = editor.findViewById<View>(R.id.reshape_preview)
        val time = SystemClock.uptimeMillis()
        // Down at the centre, 10 px above it, then a move and an up 4 px to the right: a short
        // drag.
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 4f, MotionEvent.ACTION_UP to 4f)) {
            preview.dispatchTouchEvent(MotionEvent.obtain(time, time, action, preview.width / 2f + dx, preview.height / 2f - 10f, 0))
        }
        // The image is read just before apply, so the comparison covers what apply writes.
        val original = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        assertTrue((0 until 400).any { original.getPixel(it, 150) != after.getPixel(it, 150) })
    }
}
