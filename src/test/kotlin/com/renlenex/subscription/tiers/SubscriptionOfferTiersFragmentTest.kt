package com.renlenex.subscription.tiers

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.gold.TransformableScreenParams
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
    /**
     * Runs only main-looper tasks that are already due and does not move the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 300 rounds, each an idle then a real 10 ms sleep, about 3 s of sleeping in all.
     * The sleeps give work on other threads time to post back. It returns the activity even if the
     * plans never show, leaving the failure to the assertions that follow.
     */
    private fun shown(activity: Activity): Activity {
        repeat(300) {
            idle()
            // The nullable lookup covers a layout not inflated yet, counting as 0 children.
            if ((activity.findViewById<TierRadioBoxSection?>(R.id.radioBoxSection)?.childCount ?: 0) > 0) return activity
            Thread.sleep(10)
        }
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theTiersShowSwitchAndOnlyCloseLeavesWhileBillingAnswersUnpaid() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Gold/Pro tiers paywall" }.open(launcher)
        val activity = shown(Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get())
        val boxes = activity.findViewById<TierRadioBoxSection>(R.id.radioBoxSection)
        assertEquals("Unlock Gold", activity.text(R.id.title))
        // Only the prefix is checked, so any text after the plan name may vary.
        assertTrue((boxes.getChildAt(0) as TextView).text.startsWith("Gold yearly"))
        assertEquals("Start Gold yearly", activity.text(R.id.actionButton))

        // Index 1 of the switcher is taken as the Pro tab.
        activity.findViewById<TierSwitcherView>(R.id.switcher).getChildAt(1).performClick()
        idle()
        assertEquals("Unlock Pro", activity.text(R.id.title))
        // The same boxes reference is read after the switch, so the section view must be reused
        // and refilled.
        assertTrue((boxes.getChildAt(1) as TextView).text.startsWith("Pro monthly"))

        activity.findViewById<TierProToggleView>(R.id.subsToggle).performClick()
        idle()
        // The first argument is the failure message.
        assertEquals("the toggle's pro package is the one bought", "Start Pro yearly with cloud storage", activity.text(R.id.actionButton))
        assertEquals("Unlock Pro", activity.text(R.id.title))

        activity.findViewById<View>(R.id.actionButton).performClick()
        idle()
        // An unpaid answer must leave the paywall open.
        assertFalse("billing answers unpaid", activity.isFinishing)
        activity.findViewById<View>(R.id.closeButton).performClick()
        // Close finishes at once; no idle is needed.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aProOnlyToolGroupUsedShowsThePlansOfProOnly() {
        // The "ai_tools" used group alone is expected to limit the offer to Pro.
        val params = TransformableScreenParams(SubscriptionAnalyticsParam("editor", null, "sid", null), "", editorUsedToolsGroups = listOf("ai_tools"))
        val intent = android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), SubscriptionOfferActivity::class.java)
            .putExtra(SubscriptionOfferActivity.EXTRA_OFFER_ID, SubscriptionOfferActivity.TIERS_OFFER_ID)
            .putExtra("extra.subscription.transformable.params", params)
        val activity = shown(Robolectric.buildActivity(SubscriptionOfferActivity::class.java, intent).setup().get())
        assertEquals("Unlock Pro", activity.text(R.id.title))
        // With only one tier, the switcher is removed from layout.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.switcher).visibility)
    }
}
