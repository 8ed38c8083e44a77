/*
 * Tests the auto beautify tool opened from the launcher. At its default fade, Apply replaces the
 * editor's image with the online tool's result and closes the tool. With a changed fade the
 * premium badge shows, and Apply opens the upgrade screen and leaves the image as it was.
 */
package com.ixmebex.studio.impl.auto

import android.graphics.BitmapFactory
import android.view.View
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.ads.OfferReplaceInterstitialActivity
import com.renlenex.studio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoToolTest {

    /**
     * Null once the tool's fragment is gone, as after a successful Apply.
     */
    private fun BeautifyEditorActivity.tool() = supportFragmentManager.findFragmentByTag(BeautifyTools.AUTO.name) as AutoToolFragment?

    /** Taps Apply and waits for the online tool's answer. */
    private fun BeautifyEditorActivity.apply() {
        findViewById<View>(R.id.beautify_apply).performClick()
        // The answer arrives asynchronously, so this waits about one second in 20 ms steps and
        // runs the work posted to the main thread after each step.
        repeat(50) { Thread.sleep(20); idle() }
    }

    @Test
    fun launcherOpensAutoAndApplyMakesTheOnlineToolsResultTheEditorsImage() {
        val editor = openBeautifyFromLauncher("Beautify: auto")
        assertEquals(70, editor.findViewById<android.widget.SeekBar>(R.id.auto_fade).progress)
        val original = editor.shared.imagePath.value!!

        editor.apply()

        val result = editor.shared.imagePath.value!!
        assertNotEquals(original, result)
        // The edge of the dark circle is smoothed
        val before = BitmapFactory.decodeFile(original)
        val after = BitmapFactory.decodeFile(result)
        assertNotEquals(before.getPixel(200, 150), after.getPixel(200, 150))
        assertNull(editor.tool())
    }

    @Test
    fun aChangedFadeIsPremiumSoAFreeUserGetsTheBadgeAndTheUpgradeInsteadOfTheResult() {
        val editor = openBeautifyFromLauncher("Beautify: auto")
        val original = editor.shared.imagePath.value
        editor.tool()!!.setFade(40)
        idle()
        // Kept where the slider reads it back from
        assertEquals(40, editor.tool()!!.provideViewModel().savedStateHandle.get<Int>("fade_value_key"))
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.auto_premium_badge).visibility)

        editor.apply()

        assertEquals(original, editor.shared.imagePath.value)
        // The upgrade screen is identified by the class name in the next started intent's
        // component.
        assertEquals(OfferReplaceInterstitialActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }
}
