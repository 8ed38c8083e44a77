/*
 * Robolectric test of the radio-button offer screen. It opens the screen through the launcher and
 * waits until the continue button shows something other than Continue and the sub-button text is
 * filled. It then picks a plan and attempts a purchase. It reads SubscriptionRadioButtonFragment's
 * own state, selectedIndex and the view model's free-trial flag, alongside the visible texts. It
 * also reads the shared PaymentViewModel from Koin to confirm that no payment went through.
 */
package com.renlenex.subscription.transformable

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.viewmodel.PaymentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionRadioButtonFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits up to 300 rounds of idle plus a 10 ms sleep. Unlike the other helpers it returns the
     * activity even when time runs out, leaving the assertions below to fail.
     */
    private fun open(): FragmentActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Radio button offer" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        repeat(300) {
            idle()
            // A button text other than Continue, together with a non-empty sub-button text, marks
            // the selected plan's texts as bound.
            if (activity.text(R.id.continueButton) != "Continue" && activity.text(R.id.subButtonTextView).isNotEmpty()) return activity
            Thread.sleep(10)
        }
        return activity
    }

    /**
     * Reads a TextView's text as a String. If the id is absent, the call throws.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aPickedPlanShowsItsTextsAndContinuingDoesNotPayWhileBillingAnswersUnpaid() {
        val activity = open()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionRadioButtonFragment>().single()
        assertEquals(2, activity.findViewById<ViewGroup>(R.id.container).childCount)
        assertEquals("Start Gold yearly", activity.text(R.id.continueButton))
        assertEquals("Just $29.99 a year", activity.text(R.id.subButtonTextView))
        // On opening, the yearly plan is selected and its free-trial flag reads false.
        assertEquals("the yearly plan is the trial toggle's", false, fragment.radioButtonViewModel().isFreeTrialSelected.value)

        // Tapping container child 1, the second row, makes selectedIndex 2, so row positions and
        // selectedIndex are not counted the same way.
        activity.findViewById<ViewGroup>(R.id.container).getChildAt(1).performClick()
        idle()
        assertEquals(2, fragment.selectedIndex)
        assertEquals("Start Gold monthly", activity.text(R.id.continueButton))
        assertEquals("$4.99 monthly, cancel anytime", activity.text(R.id.subButtonTextView))
        assertEquals(true, fragment.radioButtonViewModel().isFreeTrialSelected.value)

        activity.findViewById<TextView>(R.id.continueButton).performClick()
        idle()
        assertFalse("billing answers unpaid", activity.isFinishing)
        // paymentState still reads false after the tap on continue, so the attempt ended unpaid.
        assertEquals(false, GlobalContext.get().get<PaymentViewModel>().paymentState.value)
    }
}
