package com.renlenex.subscription.grace

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import garteto.billing.StandInBilling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GraceOnHoldActivityTest {
    @After
    fun noGrace() = StandInBilling.setGraceDaysLeftForTest(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A new launcher is built on every call, so each open gets its own intent that extras can be
     * added to.
     */
    private fun launcherIntent(): Intent {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Grace period notice" }.open(launcher)
        return shadowOf(launcher).nextStartedActivity
    }

    private fun open(intent: Intent): GraceOnHoldActivity =
        Robolectric.buildActivity(GraceOnHoldActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Every child of the container is cast to Button, and any other view throws.
     */
    private fun buttons(activity: GraceOnHoldActivity): List<Button> =
        activity.findViewById<LinearLayout>(R.id.graceButtons).let { c -> (0 until c.childCount).map { c.getChildAt(it) as Button } }

    @Test
    fun theLauncherShowsTheDaysLeftToFixAFailedRenewal() {
        StandInBilling.setGraceDaysLeftForTest(3)
        val activity = open(launcherIntent())
        assertFalse(activity.isFinishing)
        assertEquals(
            "Your subscription stays active for 3 more days. Fix your payment to keep it.",
            activity.findViewById<TextView>(R.id.graceMessage).text.toString()
        )
        // "Fix payment" is button 0 and "Not now" is button 1, the indexes the store test clicks.
        assertEquals(listOf("Fix payment", "Not now"), buttons(activity).map { it.text.toString() })
    }

    @Test
    fun withoutAFailedRenewalTheNoticeCloses() {
        val activity = open(launcherIntent())
        assertTrue(activity.isFinishing)
        // When the notice closes at once, no fragment is put into its container.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.graceOnHoldContainer))
    }

    @Test
    fun theNoticeShowsAtMostOnceADayUnlessNoCheckIsAsked() {
        StandInBilling.setGraceDaysLeftForTest(1)
        // The first open shows the notice, and a second open the same day finishes straight away.
        assertFalse(open(launcherIntent()).isFinishing)
        assertTrue(open(launcherIntent()).isFinishing)
        // With the day check off, the notice shows a third time. With 1 day left the message uses
        // the singular "day".
        val unchecked = open(launcherIntent().putExtra(GraceOnHoldActivity.EXTRA_DAY_CHECK, false))
        assertFalse(unchecked.isFinishing)
        assertEquals(
            "Your subscription stays active for 1 more day. Fix your payment to keep it.",
            unchecked.findViewById<TextView>(R.id.graceMessage).text.toString()
        )
    }

    @Test
    fun fixPaymentOpensTheStoreSubscriptionsAndNotNowCloses() {
        StandInBilling.setGraceDaysLeftForTest(2)
        val activity = open(launcherIntent().putExtra(GraceOnHoldActivity.EXTRA_DAY_CHECK, false))
        buttons(activity)[0].performClick()
        idle()
        // Each `nextStartedActivity` call removes the recorded intent, so each start can be read
        // only once.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions", store.dataString)
        assertFalse(activity.isFinishing)
        buttons(activity)[0].performClick()
        idle()
        // The second tap records exactly one more start, and the following read returns null, so a
        // tap never starts the store twice.
        assertEquals("a second tap opens the store once", store.dataString, shadowOf(activity).nextStartedActivity.dataString)
        assertNull(shadowOf(activity).nextStartedActivity)
        // "Not now" finishes the notice without starting anything.
        buttons(activity)[1].performClick()
        assertTrue(activity.isFinishing)
    }
}
