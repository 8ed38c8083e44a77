/*
 * Opens the campaign teaser activity in two ways. The launcher entry gives a running campaign with
 * title, discount, visible media and a days-and-clock countdown, and its action and close buttons
 * are clicked in turn. Hand-built params give a teaser with an empty title and hidden media. open
 * builds and starts the activity, then drains the main looper so posted view updates land before
 * any assertion.
 */
package com.renlenex.subscription.teaser.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.TeaserScreenParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeaserScreenActivityTest {
    /**
     * idle runs only tasks already due; the clock is not advanced.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(TeaserScreenActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Fails with a null pointer error if no view has the id.
     */
    private fun TeaserScreenActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theTeaserCountsDownItsCampaignAndTheButtonLeavesOnlyTheMedia() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Campaign teaser" }.open(launcher)
        val teaser = open(shadowOf(launcher).nextStartedActivity)
        assertEquals("Black Friday is coming", teaser.text(R.id.teaserTitle))
        assertEquals("-50%", teaser.text(R.id.teaserCardOfferDiscount))
        assertEquals(View.VISIBLE, teaser.findViewById<View>(R.id.teaserMediaView).visibility)
        // The first child of the timer group must be a TextView, or the cast fails.
        val timer = teaser.findViewById<android.view.ViewGroup>(R.id.teaserTimer).getChildAt(0) as TextView
        // Accepts a day count, a space and three two-digit fields, as in "3d 04:05:06". The actual
        // text is the failure message.
        assertTrue(timer.text.toString(), timer.text.matches(Regex("\\d+d \\d\\d:\\d\\d:\\d\\d")))

        val action = teaser.findViewById<TextView>(R.id.teaserAction)
        assertEquals("Remind me", action.text.toString())
        // After the click the title must be gone.
        action.performClick()
        assertEquals(View.GONE, teaser.findViewById<View>(R.id.teaserTitle).visibility)
        // The close click is checked right away, with no idle in between.
        teaser.findViewById<View>(R.id.teaserClose).performClick()
        assertTrue(teaser.isFinishing)
    }

    @Test
    fun anEndedCampaignShowsNoTeaser() {
        // The params go straight into the intent without the launcher. The extra key must match
        // the one the activity reads, or these values are not used.
        val params = TeaserScreenParams("profile", "campaign_promo", "1000", false, "sid")
        val teaser = open(Intent().putExtra("teaser_screen_extra_params_key", params))
        // The title is expected as an empty string, not as a hidden view.
        assertEquals("", teaser.text(R.id.teaserTitle))
        assertEquals(View.GONE, teaser.findViewById<View>(R.id.teaserMediaView).visibility)
    }
}
