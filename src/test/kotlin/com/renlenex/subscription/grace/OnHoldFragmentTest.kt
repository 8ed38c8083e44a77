package com.renlenex.subscription.grace

import android.os.Looper
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import garteto.billing.StandInBilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnHoldFragmentTest {
    @After
    fun reset() {
        StandInBilling.setGraceDaysLeftForTest(null)
        StandInBilling.setCurrentPackageIdForTest(null)
    }

    @Test
    fun theLauncherShowsThePackageOnHoldAndItsDaysOnTap() {
        StandInBilling.setGraceDaysLeftForTest(5)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "On-hold notice" }.open(launcher)
        val activity = Robolectric.buildActivity(GraceOnHoldActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // with no package on hold the title stays
        activity.findViewById<TextView>(R.id.onHoldButton).performClick()
        // Runs the looper so the text the tap posts is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Your subscription is on hold", activity.findViewById<TextView>(R.id.onHoldText).text.toString())
        // Once a package id is set, the next tap builds the text from that id and the 5 grace days
        // set at the start.
        StandInBilling.setCurrentPackageIdForTest("gold_yearly")
        activity.findViewById<TextView>(R.id.onHoldButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "gold_yearly is on hold. Fix your payment within 5 days to restore it.",
            activity.findViewById<TextView>(R.id.onHoldText).text.toString()
        )
    }
}
