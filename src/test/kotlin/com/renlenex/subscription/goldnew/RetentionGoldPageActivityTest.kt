/*
 * Robolectric test of the retention gold page, opened through the launcher's "Retention gold page"
 * entry. It checks the intro title, the payment button and a comparison row, then taps buy.
 * Because billing answers unpaid, the page must show a status message and stay open, and the close
 * button must then finish it.
 */
package com.renlenex.subscription.goldnew

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RetentionGoldPageActivityTest {
    @Test
    fun thePageShowsItsTiersAndABuyThatBillingAnswersUnpaidLeavesItOpen() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Retention gold page" }.open(launcher)
        val activity = Robolectric.buildActivity(RetentionGoldPageActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Stay with Gold", text(R.id.introTitle))
        // The first argument is the assertion's failure message, not an expected value.
        assertEquals("the free tier's text", "Try Gold", text(R.id.paymentButton))
        val rows = activity.findViewById<ViewGroup>(R.id.comparableView)
        // Child 2 of the comparison view is the add-on row, marked with a cross.
        assertEquals("✗ Pro add-ons", (rows.getChildAt(2) as TextView).text.toString())

        activity.findViewById<View>(R.id.paymentButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No purchase went through", text(R.id.statusView))
        // No purchase went through, so the page does not finish on its own.
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(activity.isFinishing)
    }
}
