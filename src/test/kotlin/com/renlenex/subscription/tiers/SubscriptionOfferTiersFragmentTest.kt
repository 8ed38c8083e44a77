package com.renlenex.subscription.tiers

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferTiersFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theTiersShowSwitchAndOnlyCloseLeavesWhileBillingAnswersUnpaid() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Gold/Pro tiers paywall" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val boxes = { activity.findViewById<TierRadioBoxSection?>(R.id.radioBoxSection) }
        repeat(300) {
            idle()
            if ((boxes()?.childCount ?: 0) > 0) return@repeat
            Thread.sleep(10)
        }
        val title = activity.findViewById<TextView>(R.id.title)
        val button = activity.findViewById<TextView>(R.id.actionButton)
        assertEquals("Unlock Gold", title.text.toString())
        assertTrue((boxes()!!.getChildAt(0) as TextView).text.startsWith("Gold yearly"))
        assertEquals("Start Gold yearly", button.text.toString())

        activity.findViewById<TierSwitcherView>(R.id.switcher).getChildAt(1).performClick()
        idle()
        assertEquals("Unlock Pro", title.text.toString())
        assertTrue((boxes()!!.getChildAt(1) as TextView).text.startsWith("Pro monthly"))

        activity.findViewById<TierProToggleView>(R.id.subsToggle).performClick()
        idle()
        assertEquals("the toggle's pro package is the one bought", "Start Pro yearly with cloud storage", button.text.toString())

        button.performClick()
        idle()
        assertFalse("billing answers unpaid", activity.isFinishing)
        activity.findViewById<android.view.View>(R.id.closeButton).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
