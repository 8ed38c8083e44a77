/*
 * Drives the skin tone tool end to end: opens it from the launcher, confirms a segment was
 * detected, picks the fourth tone, applies, and compares one pixel of the saved image before and
 * after. Tones are picked through the RecyclerView, which has to be measured and laid out first so
 * view holders exist. idle() drains pending work after apply, before the new image path is read.
 */
package com.ixmebex.studio.impl.skinTone

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.impl.skinTone.presentation.SkinToneFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkinToneTest {

    @Test
    fun launcherOpensSkinToneAndApplyTonesTheFoundSkinTowardsThePickedTone() {
        val editor = openBeautifyFromLauncher("Beautify: skin tone")
        assertTrue(editor.findViewById<View>(R.id.skin_tone_amount).isEnabled)
        val tool = editor.supportFragmentManager.findFragmentByTag(BeautifyTools.SKIN_TONE.name) as SkinToneFragment
        assertTrue(tool.skinToneViewModel().savedStateHandle.get<Boolean>("is_segment_detected")!!)
        val tones = editor.findViewById<RecyclerView>(R.id.skin_tone_tones)
        // Measuring and laying out by hand gives the list real bounds; without this,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        tones.measure(0, 0)
        tones.layout(0, 0, 1000, 100)
        tones.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Position 3 is the fourth entry, and the click must become the auto mode selection.
        assertEquals(3, tool.autoModeInfo()!!.selection!!.position())
        // Decoded before apply, because apply replaces imagePath with a new file.
        val before = BitmapFactory.decodeFile(editor.shared.imagePath.value)

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value).getPixel(10, 10)
        // The skin keeps its light and takes the deepest tone's warmth: red further above blue
        val was = before.getPixel(10, 10)
        // Worked example: a pixel that was red 200 and blue 110 (gap 90) must come out with a
        // red-minus-blue gap above 105.
        assertTrue(Color.red(after) - Color.blue(after) > Color.red(was) - Color.blue(was) + 15)
        // A successful apply also removes the tool's fragment.
        assertNull(editor.supportFragmentManager.findFragmentByTag(BeautifyTools.SKIN_TONE.name))
    }
}
