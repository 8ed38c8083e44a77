/*
 * Robolectric test of the new gold page inside `SubscriptionOfferActivity`, opened through the
 * launcher's "New gold page" entry. It checks the title, taps the "More cloud storage" category
 * and checks the link that tap starts. It then closes the page and expects it to finish with
 * RESULT_CANCELED.
 */
package com.renlenex.subscription.newgold

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionNewGoldFragmentTest {
    @Test
    fun theDefaultPageShowsItsCategoriesAndAnItemOpensItsLink() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "New gold page" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("What Gold gives you", activity.findViewById<TextView>(R.id.newGoldTitle).text.toString())
        val categories = activity.findViewById<LinearLayout>(R.id.newGoldCategories)
        // Only Button children are searched, and `single` throws unless exactly one reads "More
        // cloud storage".
        val storage = (0 until categories.childCount).map(categories::getChildAt).filterIsInstance<Button>()
            .single { it.text == "More cloud storage" }
        // The category's link is recorded as a started intent and read from the shadow.
        storage.performClick()
        assertEquals("sampleapp://drive_storage", shadowOf(activity).nextStartedActivity.dataString)

        // Closing without a purchase sets RESULT_CANCELED.
        activity.findViewById<TextView>(R.id.newGoldClose).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
