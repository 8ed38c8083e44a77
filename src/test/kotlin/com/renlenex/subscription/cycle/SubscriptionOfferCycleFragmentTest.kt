package com.renlenex.subscription.cycle

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.viewmodel.PaymentViewModel
import garteto.billing.StandInBilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferCycleFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): Activity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Cycle offer" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Polls up to 300 times, running the main looper and sleeping 10 ms each round, which is
        // about three seconds. The sleep gives work on other threads time to post. On time-out the
        // activity is returned anyway, so the assertions that follow fail.
        repeat(300) {
            idle()
            // A section that does not exist yet counts as zero children.
            if (activity.findViewById<ViewGroup?>(R.id.radioBoxSection)?.childCount ?: 0 > 0) return activity
            Thread.sleep(10)
        }
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Each plan box must be a ViewGroup whose child 0 is a TextView; any other layout throws
     * ClassCastException.
     */
    private fun Activity.box(index: Int) = ((findViewById<ViewGroup>(R.id.radioBoxSection).getChildAt(index) as ViewGroup).getChildAt(0) as TextView).text.toString()

    @After
    fun unsubscribe() = StandInBilling.setSubscribedForTest(false)

    @Test
    fun thePlansShowAndTheToggleTakesTheTrialPlanWhileBillingAnswersUnpaid() {
        val activity = open()
        assertEquals("Gold yearly", activity.box(0))
        assertEquals("Continue: $29.99 a year", activity.text(R.id.ctaButton))
        val toggle = activity.findViewById<ViewGroup>(R.id.trialToggle)
        assertEquals(View.VISIBLE, toggle.visibility)

        // Child 1 of the toggle selects the trial plan, and the CTA then switches to the trial
        // wording with the same yearly price.
        toggle.getChildAt(1).performClick()
        idle()
        assertEquals("Start 7 days free, then $29.99 a year", activity.text(R.id.ctaButton))
        activity.findViewById<View>(R.id.ctaButton).performClick()
        idle()
        // Billing answers unpaid, so the purchase leaves the activity open and the payment state
        // false.
        assertFalse("billing answers unpaid", activity.isFinishing)
        assertEquals(false, GlobalContext.get().get<PaymentViewModel>().paymentState.value)

        // Child 0 of the cycle switcher shows the monthly plans, so the first box becomes "Gold
        // monthly".
        activity.findViewById<ViewGroup>(R.id.cycleSwitcher).getChildAt(0).performClick()
        idle()
        assertEquals("Gold monthly", activity.box(0))
    }

    @Test
    fun aSubscriberGetsNoTrial() {
        StandInBilling.setSubscribedForTest(true)
        val activity = open()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trialToggle).visibility)
        // A subscriber's toggle is gone, so the checked handler is called directly. The CTA must
        // still show the price without a trial.
        TrialToggleCheckedFunction((activity as SubscriptionOfferActivity).supportFragmentManager.fragments.single() as SubscriptionOfferCycleFragment).invoke(true)
        assertEquals("Continue: $29.99 a year", activity.text(R.id.ctaButton))
    }
}
