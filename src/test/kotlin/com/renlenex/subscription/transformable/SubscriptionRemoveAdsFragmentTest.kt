/*
 * Robolectric test of the remove-ads offer screen, opened from the launcher's screen list. It
 * waits until the plan list has children and checks the second plan's label. It then taps the
 * first plan while billing answers unpaid and expects the activity to stay open, and finally taps
 * close and expects RESULT_CANCELED. The @After hook resets StandInBilling to unsubscribed for
 * later tests.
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
class SubscriptionRemoveAdsFragmentTest {
    @After
    fun unpaid() = StandInBilling.setSubscribedForTest(false)

    @Test
    fun theOfferShowsItsPlansAndOnlyAPaidPlanOrCloseLeaves() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Remove ads offer" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Built as a lambda so that each call looks the view up again, because the container can
        // be missing until its content has loaded.
        val plans = { activity.findViewById<LinearLayout?>(R.id.removeAdsContent) }
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // return@repeat ends only the current round and skips its sleep, so later rounds still
            // idle. No error is raised here, so a list that never fills shows up as a failure at
            // the lookups below.
            if ((plans()?.childCount ?: 0) > 0) return@repeat
            Thread.sleep(10)
        }
        // Child 1 is the second plan, and child 0, the first plan, is the one tapped next.
        assertEquals("Gold monthly", (plans()!!.getChildAt(1) as TextView).text.toString())
        plans()!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("billing answers unpaid", activity.isFinishing)
        activity.findViewById<TextView>(R.id.removeAdsClose).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
