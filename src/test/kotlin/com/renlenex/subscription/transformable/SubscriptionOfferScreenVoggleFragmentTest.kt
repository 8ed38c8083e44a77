/*
 * Robolectric tests of the Voggle offer screen, opened from the launcher's screen list, checking
 * how the billing subscription state chooses between the plans and an overlay.
 * StandInBilling.setSubscribedForTest is set inside a test and reset to false after each one, so a
 * subscribed state does not carry into the next test. An unpaid user sees a three-step timeline
 * and the banner slot, and a subscribed user sees the overlay with no banner.
 */
package com.renlenex.subscription.transformable

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import garteto.billing.StandInBilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferScreenVoggleFragmentTest {
    @After
    fun unpaid() = StandInBilling.setSubscribedForTest(false)

    /**
     * Unlike the other offer helpers, this one idles the looper only once and does not poll, so
     * the screen must be filled by that first idle.
     */
    private fun open(): SubscriptionOfferActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Voggle offer" }.open(launcher)
        return Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theOfferShowsItsTimelineAndPlansToAUserWithoutASubscription() {
        val activity = open()
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.voggleTimeline).childCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.voggleSubscriptionBannerSlot).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.voggleOfferOverlay).visibility)
    }

    @Test
    fun aSubscribedUserSeesTheOverlayInPlaceOfThePlans() {
        // Set before open, so the screen is built for a subscribed user.
        StandInBilling.setSubscribedForTest(true)
        val activity = open()
        val overlay = activity.findViewById<TextView>(R.id.voggleOfferOverlay)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals("You already have Gold", overlay.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.voggleSubscriptionBannerSlot).visibility)
    }
}
