package com.renlenex.subscription.transformable

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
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
class SubscriptionOfferHalfScreenActivityTest {
    @After
    fun unpaid() = StandInBilling.setSubscribedForTest(false)

    private fun open(title: String): SubscriptionOfferHalfScreenActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == title }.open(launcher)
        // The activity is built from the intent the launcher entry started.
        return Robolectric.buildActivity(SubscriptionOfferHalfScreenActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /**
     * Up to 300 rounds, each advancing 50 ms of looper time and sleeping 10 ms, so at most 15 s of
     * looper time. After that, error fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun textOf(activity: Activity, id: Int): String {
        // The nullable lookup plus == true keeps waiting while the view is missing or empty.
        waitFor { activity.findViewById<TextView?>(id)?.text?.isNotEmpty() == true }
        return activity.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun theOfferUpsellsThePlanHeldAndOnlyASubscribedUserLeavesThroughBuy() {
        val activity = open("Half-screen offer")
        assertEquals("Go Gold", textOf(activity, R.id.offerTitle))
        val buy = activity.findViewById<TextView>(R.id.offerBuyButton)
        assertEquals("Start Gold", buy.text.toString())
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // An unpaid answer must leave the offer open.
        assertFalse("billing answers unpaid", activity.isFinishing)

        // The same button is clicked again once subscribed; now it finishes with RESULT_OK.
        StandInBilling.setSubscribedForTest(true)
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aTrialEndShowsTheThankYouWhoseButtonClosesAUserWithoutAPlan() {
        val activity = open("Trial end thank-you")
        assertEquals("Your Gold trial has ended", textOf(activity, R.id.thankYouTitle))
        // For a user without a plan the button closes the screen, possibly after async work, so
        // the finish is awaited.
        activity.findViewById<TextView>(R.id.thankYouButton).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun backClosesTheOfferAsNotSubscribed() {
        val activity = open("Half-screen offer")
        // Back is sent through the dispatcher and checked with no idle, so the close is expected
        // to happen at once.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
