/*
 * Robolectric tests of `SubscriptionOnBoardingActivity`, opened through several launcher entries
 * that each pick a screen: a thank-you alert, a congrats alert that leads on to an onboarding
 * card, and a trial end screen. Each test takes the activity's single fragment, reads a
 * `ParagraphView` title through the `title` helper and drives the buttons. In the congrats flow
 * the alert's button replaces the alert with the card. The card's button or its skip button closes
 * the activity.
 */
package com.renlenex.subscription.onboarding

import android.os.Looper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.gold.ParagraphView
import com.renlenex.subscription.viewcomponent.SubscriptionButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscriptionOnBoardingActivityTest {
    /**
     * Advances the looper clock ten times by `ms`, so 160 ms by default. `idle(200)` advances two
     * seconds, which the tests wait out for the alert to turn into the card.
     */
    private fun idle(ms: Long = 16) = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }

    private fun open(title: String): SubscriptionOnBoardingActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == title }.open(launcher)
        return Robolectric.buildActivity(SubscriptionOnBoardingActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().get().also { idle() }
    }

    /**
     * Throws if the fragment has no view or no `ParagraphView` at that id.
     */
    private fun Fragment.title(id: Int) = requireView().findViewById<ParagraphView>(id).titleView.text.toString()

    @Test
    fun theThankYouAlertShowsTheDefaultScreenAndItsButtonClosesIt() {
        val activity = open("Subscription thank-you")
        val alert = activity.supportFragmentManager.fragments.single() as SubscriptionAlertFragment
        assertEquals("Thank you!", alert.title(R.id.paragraph_view))
        // The thank-you alert reports `wasShown` false, while the congrats alert reports true.
        assertFalse(alert.wasShown)
        alert.requireView().findViewById<SubscriptionButtonView>(R.id.button_view).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCongratsAlertOfATouchPointWithACardMovesOnToTheOnboardingCard() {
        val activity = open("Subscription congrats")
        val alert = activity.supportFragmentManager.fragments.single() as SubscriptionAlertFragment
        assertTrue(alert.wasShown)
        alert.subscriptionButtonView.performClick()
        idle(200)
        // After the tap the card is the only fragment, so the alert was replaced, not stacked
        // under it.
        val card = activity.supportFragmentManager.fragments.single() as SubscriptionOnBoardingFragment
        assertEquals("Welcome to Premium", card.title(R.id.onboarding_card_paragraph))
        assertFalse(activity.isFinishing)
        card.requireView().findViewById<SubscriptionButtonView>(R.id.onboarding_card_button).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theOnboardingTakesItsTouchPointsLookAndItsSkipButtonClosesIt() {
        val activity = open("Subscription congrats")
        (activity.supportFragmentManager.fragments.single() as SubscriptionAlertFragment).subscriptionButtonView.performClick()
        idle(200)
        val card = activity.supportFragmentManager.fragments.single() as SubscriptionOnBoardingFragment
        val skip = card.closeBtnView
        // The first card's background must be a ColorDrawable in the touch point's first color.
        assertEquals(Color.parseColor("#1B1464"), (card.parentLayout.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, skip.visibility)
        assertEquals("Skip", skip.text.toString())
        // Skip is pinned to the right edge, with `rightToRight` set to the parent and `leftToLeft`
        // unset.
        val params = skip.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.rightToRight)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params.leftToLeft)
        // Moving the banner to page 1 changes both the card title and the background color.
        card.subscriptionBannerView.showBanner(1)
        idle()
        assertEquals("Every tool is yours", card.title(R.id.onboarding_card_paragraph))
        assertEquals(Color.parseColor("#0B5345"), (card.parentLayout.background as ColorDrawable).color)
        skip.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSpecialThankYouShowsTheTrialEndScreenOfItsTouchPoint() {
        val activity = open("Special thank-you")
        val screen = activity.supportFragmentManager.fragments.single()
        // The only fragment shows the trial end title of its touch point.
        assertEquals("Your trial has ended", screen.title(R.id.onboarding_card_paragraph))
    }
}
