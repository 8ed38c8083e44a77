/*
 * Opens the face fix tool from the launcher, taps once on its preview, applies, and compares the
 * saved image with the one before. Pixel (200, 150) must change while (10, 10) stays the same, so
 * the fix reaches only the tapped area. The tool's fragment must also be gone after apply.
 */
package com.ixmebex.studio.impl.faceFix

import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceFixTest {

    @Test
    fun launcherOpensFaceFixAndApplyFixesOnlyTheBrushedSpot() {
        val editor = openBeautifyFromLauncher("Beautify: face fix")
        val original = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        // A tap on the edge of the dark circle, in the middle of the image
        val preview = editor.findViewById<View>(R.id.face_fix_preview)
        // Both events carry the same time, so down and up form a tap with no movement between
        // them.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The point is the preview centre, raised by an eighth of the preview's width; for
            // example, a 400 by 300 preview puts the tap at (200, 100).
            preview.dispatchTouchEvent(MotionEvent.obtain(time, time, action, preview.width / 2f, preview.height / 2f - preview.width / 8f, 0))
        }

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        // idle runs the queued main-looper work, so the shared image path has been updated before
        // it is read.
        idle()

        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        assertNotEquals(original.getPixel(200, 150), after.getPixel(200, 150))
        assertEquals(original.getPixel(10, 10), after.getPixel(10, 10))
        assertNull(editor.supportFragmentManager.findFragmentByTag(BeautifyTools.FACE_FIX.name))
    }
}
