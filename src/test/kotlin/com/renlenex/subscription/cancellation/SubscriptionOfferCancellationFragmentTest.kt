/*
 * Robolectric tests of SubscriptionOfferActivity, opened from the launcher's win-back entries.
 * open() builds the activity from the started intent and polls until the payment button shows
 * text, failing with "timed out" otherwise. The discount test checks that picking the second plan
 * changes the payment text, and that buying finishes with RESULT_OK only once StandInBilling
 * reports a subscription. The resubscribe test checks its texts, that back is ignored, and that
 * Continue finishes with RESULT_CANCELED. @After resets billing.
 */
package com.renlenex.subscription.cancellation

import android.app.Activity
import android.os.Looper
import android.widget.RadioGroup
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.gold.ParagraphView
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
class SubscriptionOfferCancellationFragmentTest {
    @After
    fun unpaid() = StandInBilling.setSubscribedForTest(false)

    private fun open(title: String): SubscriptionOfferActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == title }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // There are up to 1000 rounds of idling and a 10 ms sleep, about ten seconds, before the
        // error below.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The nullable lookup lets the loop go on while the payment button is not in the
            // layout yet.
            if (activity.findViewById<PaymentButtonView?>(R.id.paymentButton)?.mainTextView?.text?.isNotEmpty() == true) return activity
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun paymentText(activity: Activity) = activity.findViewById<PaymentButtonView>(R.id.paymentButton).mainTextView.text.toString()

    @Test
    fun thePickedPlanIsTheOneBoughtAndOnlyASubscribedUserLeavesThroughBuy() {
        val activity = open("Win-back discount offer")
        assertEquals("Gold yearly -50%", paymentText(activity))
        // The plan list is taken as the container's first child, so the cast fails if the fragment
        // puts anything else first.
        val plans = activity.findViewById<android.view.ViewGroup>(R.id.containerFragment).getChildAt(0) as RadioGroup
        assertEquals(2, plans.childCount)
        // Picking the second plan switches the payment text from the yearly discount to the
        // monthly one.
        plans.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Gold monthly -30%", paymentText(activity))
        // While unsubscribed, a purchase click must leave the screen open.
        activity.findViewById<PaymentButtonView>(R.id.paymentButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("billing answers unpaid", activity.isFinishing)
        StandInBilling.setSubscribedForTest(true)
        activity.findViewById<PaymentButtonView>(R.id.paymentButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theResubscribeOfferShowsItsPlaceholderIgnoresBackAndContinueLeavesUnsubscribed() {
        val activity = open("Win-back resubscribe offer")
        assertEquals("Resubscribe to Gold yearly", paymentText(activity))
        assertEquals("Come back to Gold", activity.findViewById<ParagraphView>(R.id.resubscribeParagraphView).titleView.text.toString())
        // The top text ends in a bare trailing space because no trial end is known to fill in.
        assertEquals("no trial end is known", "Your free trial ends ", activity.findViewById<TextView>(R.id.freeTrialTextTop).text.toString())
        // Back goes through the dispatcher, so the screen's own back handling decides, and the
        // screen stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.findViewById<TextView>(R.id.ButtonContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
