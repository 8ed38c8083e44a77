/*
 * Robolectric tests of the square banner offer screen, opened from the launcher's screen list and
 * awaited until the banner title has text. The first test checks the plan labels, including the
 * yearly plan's second-trial line, then shows that the purchase outcome follows StandInBilling. A
 * tap while unpaid leaves the activity open, and a tap after setSubscribedForTest(true) finishes
 * it with RESULT_OK. The second test closes the banner and expects RESULT_CANCELED. Billing is
 * reset to unpaid after each test.
 */
package com.renlenex.subscription.transformable

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import garteto.billing.StandInBilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionSquareBannerFragmentTest {
    @After
    fun unpaid() = StandInBilling.setSubscribedForTest(false)

    /**
     * Polls up to 300 rounds of idle plus a 10 ms sleep and fails with "timed out" if the title
     * never gets text.
     */
    private fun open(): SubscriptionOfferActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Square banner offer" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.findViewById<TextView?>(R.id.bannerTitle)?.text?.isNotEmpty() == true) return activity
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun theBannerShowsItsPlansWithSecondTrialTextsAndOnlyASubscribedUserLeavesThroughBuy() {
        val activity = open()
        assertEquals("No more ads", activity.findViewById<TextView>(R.id.bannerTitle).text.toString())
        val buttons = activity.findViewById<LinearLayout>(R.id.bannerButtons)
        assertEquals("Gold yearly\nAnother 7 days free", (buttons.getChildAt(0) as TextView).text.toString())
        assertEquals("Gold monthly", (buttons.getChildAt(1) as TextView).text.toString())

        buttons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("billing answers unpaid", activity.isFinishing)
        // Billing is switched to subscribed between the two taps, so the purchase of the second
        // plan is the one that completes.
        StandInBilling.setSubscribedForTest(true)
        buttons.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // A completed purchase reports RESULT_OK, while the close path reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun closingTheBannerLeavesAsNotSubscribed() {
        val activity = open()
        activity.findViewById<TextView>(R.id.bannerClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
