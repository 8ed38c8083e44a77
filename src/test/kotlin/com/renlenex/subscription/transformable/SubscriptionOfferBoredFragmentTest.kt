/*
 * Opens SubscriptionOfferActivity on the bored-ads offer in two ways. The launcher entry shows the
 * video preview, hides the poster and shows the trial text. A hand-built intent with
 * BORED_ADS_OFFER_ID, source profile and touch point "editor" shows the poster in place of the
 * video and hides the trial text. open builds and starts the activity and drains the main looper
 * once.
 */
package com.renlenex.subscription.transformable

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferBoredFragmentTest {
    private fun open(intent: Intent): SubscriptionOfferActivity =
        Robolectric.buildActivity(SubscriptionOfferActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theDefaultOfferShowsItsVideoAndTrialText() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Bored ads offer" }.open(launcher)
        val activity = open(shadowOf(launcher).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.videoPreview).visibility)
        // Video and poster are expected to be exclusive: one visible, the other gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.posterMedia).visibility)
        val trial = activity.findViewById<TextView>(R.id.trialTv)
        assertEquals(View.VISIBLE, trial.visibility)
        // The exact trial wording is checked, not just its presence.
        assertEquals("No ads with Gold: try it free for 7 days", trial.text.toString())
    }

    @Test
    fun anOfferWithAnImageShowsThePosterInPlaceOfTheVideo() {
        // Only the touch point is named; the other arguments are positional.
        val params = SubscriptionAnalyticsParam(SourceParam.PROFILE.value, null, "sid", null, touchPoint = "editor")
        // The explicit intent uses the Robolectric application as its context.
        val activity = open(Intent(org.robolectric.RuntimeEnvironment.getApplication(), SubscriptionOfferActivity::class.java)
            .putExtra(SubscriptionOfferActivity.EXTRA_OFFER_ID, SubscriptionOfferActivity.BORED_ADS_OFFER_ID)
            .putExtra("extra.subscription.transformable.params", TransformableScreenParams(params, "")))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.videoPreview).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.posterMedia).visibility)
        // Where the poster is shown, the trial text is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trialTv).visibility)
    }
}
