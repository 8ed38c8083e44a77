/*
 * Robolectric tests of the mobile activation warm-up, a three-page ViewPager2 that ends in an
 * offer. The first test reads the first page and its indicator dots. It then checks that skip
 * starts an ACTION_VIEW intent and that the page button moves the pager to page 2, where the
 * square banner offer loads. The second test runs AutoScrollTask by hand against the fragment's
 * autoScrollTimer instead of waiting on the timer, so each run is exactly one step. idleUntil
 * pumps the main looper until a condition holds or about three seconds of sleeps have passed.
 */
package com.renlenex.subscription.warmup

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import garteto.warmup.AutoScrollTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileActivationWarmUpOfferFragmentTest {
    /**
     * Fails with "timed out" after 300 rounds of idle plus a 10 ms sleep. A condition that already
     * holds returns after the first idle.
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
    fun thePagesOfTheSettingsLeadThroughTheirButtonToTheOfferTheyNameAndTheSkipOpensItsLink() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Mobile activation warm-up" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // Waits for both the adapter's three pages and the first page's title view, since the
        // title is read next.
        idleUntil { (pager.adapter?.itemCount ?: 0) == 3 && activity.findViewById<TextView?>(R.id.titleTextView) != null }
        assertEquals("Edit without limits", activity.findViewById<TextView>(R.id.titleTextView).text.toString())
        val indicators = activity.findViewById<SubscriptionIndicatorsView>(R.id.indicatorsView)
        assertEquals("one dot a page", 3, indicators.childCount)
        // Dot 0 is selected while the first page is showing.
        assertTrue(indicators.getChildAt(0).isSelected)

        // Skip starts another activity rather than moving the pager, so its result is read from
        // the intents started on the shadow.
        activity.findViewById<TextView>(R.id.skipButtonView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/later", link.dataString)

        // The page button leads to the offer, which sits on the last page, index 2, whose dot is
        // then expected to be selected.
        activity.findViewById<TextView>(R.id.buttonView).performClick()
        idleUntil { pager.currentItem == 2 && activity.findViewById<TextView?>(R.id.bannerTitle)?.text?.isNotEmpty() == true }
        assertTrue("the offer page's dot", indicators.getChildAt(2).isSelected)
        assertEquals("No more ads", activity.findViewById<TextView>(R.id.bannerTitle).text.toString())
    }

    @Test
    fun autoScrollStepsThroughThePagesAndStopsOnceTheLastHasShown() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Mobile activation warm-up, auto-scroll" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { (pager.adapter?.itemCount ?: 0) == 3 }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MobileActivationWarmUpOfferFragment>().single()
        val timer = fragment.autoScrollTimer!!
        // Three runs started from page 0 leave the pager on page 2, the last page, and it stays
        // there.
        repeat(3) {
            AutoScrollTask(fragment, timer).run()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("the last page stays", 2, pager.currentItem)
        // After this further run the timer must be stopped. The test detects the stop by schedule
        // throwing IllegalStateException.
        AutoScrollTask(fragment, timer).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertThrows("the timer stopped", IllegalStateException::class.java) { timer.schedule(AutoScrollTask(fragment, timer), 1L) }
        // Stopping the auto-scroll does not close the screen.
        assertFalse(activity.isFinishing)
    }
}
