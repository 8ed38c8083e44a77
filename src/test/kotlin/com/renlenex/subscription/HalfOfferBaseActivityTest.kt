/*
 * Robolectric tests of HalfOfferBaseActivity, opened from the launcher's "Gold benefits offer"
 * entry. open() builds the activity from the intent the launcher started and idles the main
 * looper, so queued setup work runs before the SubscriptionGoldBenefitsHalfScreenFragment sheet is
 * looked up. The tests check the sheet's content. They check that its action button finishes the
 * host with RESULT_OK only once StandInBilling reports a subscription, and that dismissing the
 * sheet finishes with RESULT_CANCELED. @After resets billing to unsubscribed.
 */
package com.renlenex.subscription

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.mobileactivation.SubscriptionGoldBenefitsHalfScreenFragment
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
class HalfOfferBaseActivityTest {
    @After
    fun unpaid() = StandInBilling.setSubscribedForTest(false)

    private fun open(): HalfOfferBaseActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // single() throws unless exactly one screen has this title.
        screens.single { it.title == "Gold benefits offer" }.open(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        val activity = Robolectric.buildActivity(HalfOfferBaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun sheet(activity: HalfOfferBaseActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionGoldBenefitsHalfScreenFragment>().single()

    @Test
    fun theLauncherOpensTheGoldBenefitsSheetAndOnlyASubscribedUserLeavesThroughBuy() {
        val activity = open()
        // A further second of looper time lets delayed steps run. After it, the progress view must
        // be GONE and the sheet must show its title and three list items.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("the shown offer ends the loading", View.GONE, activity.findViewById<View>(R.id.progressView).visibility)
        val view = sheet(activity).requireView()
        assertEquals("Go Gold", view.findViewById<TextView>(R.id.pageTitle).text.toString())
        assertEquals(3, view.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)

        // While billing answers unpaid, a click followed by idling must leave the host open.
        view.findViewById<TextView>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("an unpaid user stays on the offer", activity.isFinishing)

        // After the subscribed flag is set, the same button finishes the host with RESULT_OK.
        StandInBilling.setSubscribedForTest(true)
        view.findViewById<TextView>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun dismissingTheSheetClosesTheHostAsNotSubscribed() {
        val activity = open()
        // Dismissing the sheet, rather than buying, must close the host with RESULT_CANCELED.
        sheet(activity).dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
