/*
 * Robolectric tests of the perfect offer screen shown by SubscriptionOfferActivity. One test
 * reaches the screen through the launcher's screen list and the other through an intent built by
 * hand. The open helper builds the activity and pumps the main looper until the title has text,
 * and plans reads the plan buttons out of the container's first row. The first test checks the
 * texts and plan labels, then checks that tapping a plan while billing answers unpaid keeps the
 * activity open and that close finishes it with RESULT_CANCELED. The second test checks that a
 * forced offer hides the close button.
 */
package com.renlenex.subscription.transformable

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.common.constants.SourceParam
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferPerfectFragmentTest {
    /**
     * Polls up to 300 rounds, each an idle of the main looper plus a 10 ms sleep, and fails with
     * "timed out" if the title never gets text. Waiting on the text, not on setup alone, lets
     * content that is filled in later arrive before the assertions.
     */
    private fun open(intent: Intent): SubscriptionOfferActivity {
        val controller = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, intent).setup()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (controller.get().findViewById<TextView?>(R.id.perfectTitle)?.text?.isNotEmpty() == true) {
                // Once the content is there, the activity goes through one pause and resume and
                // the looper is idled again, so the test sees the screen as it stands after a
                // resume as well as after setup.
                controller.pause().resume()
                shadowOf(Looper.getMainLooper()).idle()
                return controller.get()
            }
            Thread.sleep(10)
        }
        error("timed out")
    }

    /**
     * Takes child 0 of the container as the row of plans and keeps only its Button children, in
     * layout order, so plans(activity)[0] is the first plan shown. A first child that is not a
     * LinearLayout fails the cast.
     */
    private fun plans(activity: Activity) = activity.findViewById<LinearLayout>(R.id.perfectContainer).let { container ->
        val buttons = (container.getChildAt(0) as LinearLayout)
        (0 until buttons.childCount).map(buttons::getChildAt).filterIsInstance<Button>()
    }

    @Test
    fun theOfferShowsItsTextsAndPlansAndClosesUnpaid() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // single fails if no entry, or more than one, has this title. Opening the entry from the
        // launcher records the started intent, which nextStartedActivity then hands to open.
        screens.single { it.title == "Perfect offer" }.open(launcher)
        val activity = open(shadowOf(launcher).nextStartedActivity)
        assertEquals("The perfect edit, every time", activity.findViewById<TextView>(R.id.perfectTitle).text.toString())
        // The yearly plan's trial line follows a newline inside the same button text.
        assertEquals(listOf("Gold yearly\n7 days free", "Gold monthly"), plans(activity).map { it.text.toString() })
        plans(activity)[0].performClick()
        assertFalse("billing answers unpaid", activity.isFinishing)
        activity.findViewById<View>(R.id.perfectClose).performClick()
        assertTrue(activity.isFinishing)
        // Leaving through close without paying reports RESULT_CANCELED to the caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aForcedOfferShowsNoCloseButton() {
        val params = SubscriptionAnalyticsParam(SourceParam.PROFILE.value, null, "sid", null, touchPoint = "editor")
        // The intent carries the offer id and a TransformableScreenParams under the params extra
        // key. forceOpenOfferScreen = true is what this test sets apart.
        val activity = open(Intent(RuntimeEnvironment.getApplication(), SubscriptionOfferActivity::class.java)
            .putExtra(SubscriptionOfferActivity.EXTRA_OFFER_ID, SubscriptionOfferActivity.PERFECT_OFFER_ID)
            .putExtra("extra.subscription.transformable.params", TransformableScreenParams(params, "", forceOpenOfferScreen = true)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.perfectClose).visibility)
        // Both the view's visibility and the activity's own flag are checked, so they must agree.
        assertFalse(activity.showOfferCloseButton)
    }
}
