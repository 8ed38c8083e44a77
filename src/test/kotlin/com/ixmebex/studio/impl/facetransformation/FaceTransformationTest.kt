/*
 * Opens face transformation from the launcher, moves the first face's width slider to 200, and
 * applies twice. The first apply is unsubscribed: an upgrade dialog appears and the image path
 * stays the same. The second comes after setSubscribedForTest(true), and the saved image is
 * checked for the reshaped face. The @After hook resets the subscription, so it does not carry
 * into other tests.
 */
package com.ixmebex.studio.impl.facetransformation

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixmebex.studio.impl.facetransformation.presentation.bottomNavigationBar.FaceTransformationBottomNavigationBar
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.renlenex.studio.R
import garteto.billing.StandInBilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceTransformationTest {
    /**
     * Sleeps 20 ms and idles the looper 50 times, about one second in all, so work that takes real
     * time can finish and post its results.
     */
    private fun settle() = repeat(50) { Thread.sleep(20); idle() }

    @After
    fun unsubscribe() = StandInBilling.setSubscribedForTest(false)

    @Test
    fun widerFaceIsAppliedForASubscriberOnlyAndGivesTheEditorTheReshapedImage() {
        val editor = openBeautifyFromLauncher("Beautify: face transformation")
        settle()
        val beforePath = editor.shared.imagePath.value
        val before = BitmapFactory.decodeFile(beforePath)
        // The first face's first tool, its width, to the most
        val bar = editor.findViewById<FaceTransformationBottomNavigationBar>(R.id.face_bottom_navigation)
        // Child 1 of the bar holds the tool labels; its first label must read Face width, so the
        // slider below drives that tool.
        assertEquals("Face width", ((bar.getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.toString())
        bar.binding.slider.progress = 200
        settle()

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()
        // A free user is offered the upgrade, and the image stays
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(beforePath, editor.shared.imagePath.value)

        StandInBilling.setSubscribedForTest(true)
        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()
        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        // The dark spot in the middle of the face is puffed out; past the face's reach nothing moves
        assertEquals(before.getPixel(200, 200), after.getPixel(260, 200))
        assertNotEquals(before.getPixel(260, 200), after.getPixel(260, 200))
        assertEquals(before.getPixel(2, 2), after.getPixel(2, 2))
    }
}
