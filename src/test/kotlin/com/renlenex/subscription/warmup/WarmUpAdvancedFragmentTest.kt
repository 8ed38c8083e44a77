/*
 * Robolectric test of the advanced warm-up, a three-page ViewPager2 with its own title, dots and
 * skip button inside SubscriptionOfferActivity. After the pages load, it checks the texts, the
 * three dots, and that the shared SubscriptionCommonViewModel reports more than one warm-up page.
 * Tapping skip must move the pager to its last page, index 2, where a
 * SubscriptionOfferPerfectFragment is nested as a child fragment. The test then expects the skip
 * button hidden and swiping turned off.
 */
package com.renlenex.subscription.warmup

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.transformable.SubscriptionOfferPerfectFragment
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WarmUpAdvancedFragmentTest {
    /**
     * Waits up to 300 rounds of idle plus a 10 ms sleep, then fails with "timed out".
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun theSettingsPagesShowWithTheirDotsAndSkipGoesToTheOfferThatTheLastPageNames() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Advanced warm-up" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.warmUpPager)
        // subtitle belongs to a page, so finding it shows that a page has been laid out, not only
        // that the adapter is set.
        idleUntil { (pager.adapter?.itemCount ?: 0) == 3 && activity.findViewById<TextView?>(R.id.subtitle) != null }
        assertEquals("Meet Gold", activity.findViewById<TextView>(R.id.warmUpTitle).text.toString())
        assertEquals("Every tool unlocked", activity.findViewById<TextView>(R.id.title).text.toString())
        val indicators = activity.findViewById<SubscriptionIndicatorsView>(R.id.warmUpIndicators)
        assertEquals(3, indicators.childCount)
        // With three pages, singleWarmUpPageLiveData holds false.
        assertEquals("three pages, not one", false, activity.getViewModel<SubscriptionCommonViewModel>().singleWarmUpPageLiveData.value)

        val skip = activity.findViewById<TextView>(R.id.warmUpSkip)
        assertEquals("Skip", skip.text.toString())
        skip.performClick()
        // The offer fragment is searched for among the child fragments of every top-level
        // fragment, and it must also be resumed, so the wait ends only once the offer page is
        // active.
        idleUntil { pager.currentItem == 2 && activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is SubscriptionOfferPerfectFragment && it.isResumed } } }
        assertEquals("the offer page with its discount fills the screen", View.GONE, skip.visibility)
        // On the offer page, user swiping is turned off.
        assertTrue(!pager.isUserInputEnabled)
    }
}
