package com.ixmebex.studio.impl.styles

import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.renlenex.studio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LooksTest {

    /** Taps the look [title], waits for it, and applies it: the editor's image before and after. */
    private fun BeautifyEditorActivity.applyLook(title: String): Pair<android.graphics.Bitmap, android.graphics.Bitmap> {
        val before = BitmapFactory.decodeFile(shared.imagePath.value)
        // The look is picked by its visible title. If no button has that title, first throws and
        // the test fails.
        val list = findViewById<LinearLayout>(R.id.looks_list)
        (0 until list.childCount).map { list.getChildAt(it) as Button }.first { it.text == title }.performClick()
        // Gives the look about 2 s (100 × 20 ms) to render before apply.
        repeat(100) { Thread.sleep(20); idle() }
        findViewById<View>(R.id.beautify_apply).performClick()
        idle()
        // The before image was decoded first because apply replaces imagePath.
        return before to BitmapFactory.decodeFile(shared.imagePath.value)
    }

    @Test
    fun launcherOpensTheLooksAndAMakeupLookLaysItsColoursOverTheImage() {
        val editor = openBeautifyFromLauncher("Beautify: looks")
        // One button per shipped look.
        assertEquals(3, editor.findViewById<LinearLayout>(R.id.looks_list).childCount)
        val (before, after) = editor.applyLook("Rosy")
        // The skin-coloured background takes the blush and the lip colour
        assertNotEquals(before.getPixel(10, 10), after.getPixel(10, 10))
    }

    @Test
    fun aSmoothLookSmoothsOnlyTheSkin() {
        val (before, after) = openBeautifyFromLauncher("Beautify: looks").applyLook("Natural")
        // The skin next to the dark circle is smoothed; the dark circle, not skin, stays as it was
        assertNotEquals(before.getPixel(200, 148), after.getPixel(200, 148))
        // The dark circle is not skin, so smoothing must leave it exactly as it was.
        assertEquals(before.getPixel(200, 200), after.getPixel(200, 200))
    }
}
