/*
 * Tests the red eye tool on a 360 by 800 dp screen. For a subscriber, a tap at the overlay's
 * centre fixes the eye, and two clicks in add mode add a pair that can then be applied. A free
 * user sees a notice whose neutral button opens the offer screen, and an unpaid apply leaves the
 * image path unchanged. The subscription is set in each test with setSubscribedForTest and reset
 * after each one. The centre pixel is expected to be rgb(55, 60, 50) when fixed and rgb(150, 60,
 * 50) when left red.
 */
package com.ixmebex.studio.impl.redEye

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.common.OverlayDrawerView
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.renlenex.ads.OfferReplaceInterstitialActivity
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.billing.StandInBilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class RedEyeFragmentTest {

    @After
    fun unsubscribe() = StandInBilling.setSubscribedForTest(false)

    /**
     * By default this opens a new editor; the free-user test passes its own, so the tap comes
     * after the notice was handled. Down and up at the overlay centre make one tap, and idle lets
     * the tool process it.
     */
    private fun openAndTapTheEye(editor: BeautifyEditorActivity = openBeautifyFromLauncher("Beautify: red eye")): Pair<BeautifyEditorActivity, OverlayDrawerView> {
        val overlay = editor.findViewById<OverlayDrawerView>(R.id.red_eye_overlay)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, overlay.width / 2f, overlay.height / 2f, 0))
        }
        idle()
        return editor to overlay
    }

    @Test
    fun aTappedRedEyeLosesItsRedAndApplyGivesTheEditorTheFixedImage() {
        StandInBilling.setSubscribedForTest(true)
        val (editor, overlay) = openAndTapTheEye()
        assertEquals(BeautifyTools.RED_EYE_REMOVAL, editor.shared.openedTool.value)
        // Before apply, the overlay's image at (200, 200) must already show the fixed colour.
        assertEquals(Color.rgb(55, 60, 50), overlay.drawerImage!!.getPixel(200, 200))

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        val result = editor.shared.imagePath.value!!
        assertTrue(result.substringAfterLast('/').startsWith("red_eye"))
        assertEquals(Color.rgb(55, 60, 50), BitmapFactory.decodeFile(result).getPixel(200, 200))
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun theAddEyeModeAddsAPairWhoseSecondEyeIsAtTheCentre() {
        StandInBilling.setSubscribedForTest(true)
        val editor = openBeautifyFromLauncher("Beautify: red eye")
        val toolbar = editor.findViewById<ViewGroup>(R.id.red_eye_toolbar)
        // Toolbar child 1 is the add button and child 2 is apply; apply is disabled after one add
        // click and enabled after the second.
        val (add, apply) = toolbar.getChildAt(1) to toolbar.getChildAt(2)
        add.performClick()
        idle()
        assertFalse(apply.isEnabled)
        add.performClick()
        idle()
        assertTrue(apply.isEnabled)
        apply.performClick()
        idle()
        assertEquals(Color.rgb(55, 60, 50), editor.findViewById<OverlayDrawerView>(R.id.red_eye_overlay).drawerImage!!.getPixel(200, 200))
    }

    @Test
    fun aFreeUserIsBlockedTheNoticesUpgradeOpensTheOfferAndUnpaidApplyLeavesTheImage() {
        val editor = openBeautifyFromLauncher("Beautify: red eye")
        // The latest dialog after opening is the free-user notice, and its neutral button must
        // start OfferReplaceInterstitialActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(OfferReplaceInterstitialActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        val (_, overlay) = openAndTapTheEye(editor)
        val before = editor.shared.imagePath.value
        // Unsubscribed, the tapped eye keeps its red of 150.
        assertEquals(Color.rgb(150, 60, 50), overlay.drawerImage!!.getPixel(200, 200))

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()
        assertEquals(before, editor.shared.imagePath.value)
    }
}
