/*
 * Hosts the tier comparison sheet in HalfOfferBaseActivity in two ways. The launcher entry gives
 * two columns and three rows, and its close button finishes the activity with RESULT_CANCELED. A
 * hand-built intent naming the TIERS_COMPARE fragment with transformable params shows a third
 * "Pro" column and two rows. host starts the activity, drains the looper, picks out the one sheet
 * fragment and returns its view; rows counts adapter items.
 */
package com.renlenex.subscription.tiers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.HalfOfferBaseActivity
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionOfferNames
import com.renlenex.subscription.gold.TransformableScreenParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferHalfScreenTiersFragmentTest {
    private fun host(intent: Intent): Pair<HalfOfferBaseActivity, View> {
        val activity = Robolectric.buildActivity(HalfOfferBaseActivity::class.java, intent).setup().get()
        // Drains posted work, such as fragment transactions, so the sheet is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Searches only the activity's top-level fragments. single fails on zero or several
        // sheets.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionOfferHalfScreenTiersFragment>().single()
        // requireView throws if the fragment has no view yet.
        return activity to sheet.requireView()
    }

    /**
     * Counts adapter items, not laid-out children. The !! fails if no adapter is set.
     */
    private fun rows(view: View) = view.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun theLauncherOpensThePlansComparedAndTheCloseButtonLeavesUnsubscribed() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Plans compared offer" }.open(launcher)
        val (activity, view) = host(shadowOf(launcher).nextStartedActivity)
        assertEquals("Compare the plans", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Gold", view.findViewById<TextView>(R.id.firstColumnText).text.toString())
        assertEquals("Free", view.findViewById<TextView>(R.id.secondColumnText).text.toString())
        // With only two plans the third column is removed from layout, not just made invisible.
        assertEquals(View.GONE, view.findViewById<View>(R.id.thirdColumnText).visibility)
        assertEquals(3, rows(view))

        view.findViewById<View>(R.id.closeButton).performClick()
        // The finish is checked only after posted work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun threeColumnsShowTheThirdPlan() {
        val params = TransformableScreenParams(SubscriptionAnalyticsParam("profile", null, "", null, "sub-1", "editor"), "")
        // The extras "fragment_name" and "extra.subscription.transformable.params" must match the
        // keys the activity reads, since they choose the sheet and its data.
        val intent = Intent(ApplicationProvider.getApplicationContext(), HalfOfferBaseActivity::class.java)
            .putExtra("fragment_name", SubscriptionOfferNames.TIERS_COMPARE.value)
            .putExtra("extra.subscription.transformable.params", params)
        val (_, view) = host(intent)
        assertEquals("Pro", view.findViewById<TextView>(R.id.thirdColumnText).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.thirdColumnText).visibility)
        // Two rows here against three in the launcher case.
        assertEquals(2, rows(view))
    }
}
