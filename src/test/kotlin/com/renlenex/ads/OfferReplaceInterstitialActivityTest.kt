/*
 * Covers the screen that shows a rewarded or credit popup in place of an interstitial, each
 * reached through a launcher entry's intent. The popup is a dialog fragment tagged
 * RewardedPopupDialogFragment; its texts and the labels of its button row are read after the main
 * looper is idled. Test hooks on the StandInRewardedAd, StandInCreditsService and StandInBilling
 * objects from Koin steer each branch. The branches are: an ad that gains nothing, an ad that pays
 * credits, an ad that ends while the screen is stopped, a payment going through, and an offer left
 * unpaid.
 */
package com.renlenex.ads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ds.renlenex.view.button.RenlenexButton
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity
import garteto.billing.StandInBilling
import garteto.credits.StandInCreditsService
import garteto.rewardedad.StandInRewardedAd
import garteto.settings.SettingsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferReplaceInterstitialActivityTest {
    /**
     * Resolved when the test instance is created, which JUnit does for each test method.
     */
    private val koin = GlobalContext.get()

    /**
     * The subscribed flag is set on StandInBilling itself, so it is reset after each test to keep
     * later tests unpaid.
     */
    @After
    fun unpaid() = StandInBilling.setSubscribedForTest(false)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The intent that the launcher entry [title] starts. */
    private fun launcherIntent(title: String): Intent {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == title }.open(launcher)
        return shadowOf(launcher).nextStartedActivity
    }

    /**
     * Runs the activity through its full start-up and idles, so the popup dialog exists before it
     * is looked up.
     */
    private fun open(intent: Intent): OfferReplaceInterstitialActivity =
        Robolectric.buildActivity(OfferReplaceInterstitialActivity::class.java, intent).setup().get().also { idle() }

    private fun popupView(activity: OfferReplaceInterstitialActivity): View =
        (activity.supportFragmentManager.findFragmentByTag("RewardedPopupDialogFragment") as androidx.fragment.app.DialogFragment).requireView()

    /**
     * Each child of the button row must be a RenlenexButton, and the list keeps their order.
     */
    private fun buttons(popup: View): List<String> =
        popup.findViewById<LinearLayout>(R.id.btnContainer).let { c -> (0 until c.childCount).map { (c.getChildAt(it) as RenlenexButton).text.toString() } }

    @Test
    fun theCreditPopupRetriesAnAdThatGainsNothingThenShowsTheRewardScreen() {
        val activity = open(launcherIntent("Credit reward popup"))
        val popup = popupView(activity)
        assertEquals("Get 1 credit", popup.findViewById<TextView>(R.id.headerTxtView).text.toString())
        assertEquals("Watch a short ad to earn 1 credits.", popup.findViewById<TextView>(R.id.descriptionTxtView).text.toString())
        assertEquals(listOf("Watch ad", "Go Premium"), buttons(popup))

        // Child 0 is the Watch ad button.
        popup.findViewById<LinearLayout>(R.id.btnContainer).getChildAt(0).performClick()
        idle()
        // With no credits gained, the ad is shown four times in all before the popup switches to
        // the reward screen with 0 credits.
        assertEquals(4, koin.get<StandInRewardedAd>().shownCount)
        assertEquals("You got 0 credit", popupView(activity).findViewById<TextView>(R.id.headerTxtView).text.toString())
    }

    @Test
    fun creditsGainedByTheAdShowTheRewardScreenWithTheirCount() {
        val ad = koin.get<StandInRewardedAd>()
        val credits = koin.get<StandInCreditsService>()
        // The hook adds 5 credits when the ad ends. One showing is then enough, and the reward
        // screen names 5 credits with only the premium button left.
        ad.onAdEndedForTest = { credits.addForTest(5) }
        val activity = open(launcherIntent("Credit reward popup"))
        popupView(activity).findViewById<LinearLayout>(R.id.btnContainer).getChildAt(0).performClick()
        idle()
        assertEquals(1, ad.shownCount)
        val popup = popupView(activity)
        assertEquals("You got 5 credits", popup.findViewById<TextView>(R.id.headerTxtView).text.toString())
        assertEquals(listOf("Go Premium"), buttons(popup))
    }

    @Test
    fun anAdThatEndsWhileItCoversTheOfferClosesAPopupWithNoRewardScreen() {
        // Replaces the settings with a single offer screen whose one button is a REWARD button,
        // with ads enabled for the credit_reward touch point.
        loadKoinModules(module {
            single {
                SettingsService {
                    """{"credit_reward": {"ads": {"enabled": true, "touchPoints": [{"name": "credit_reward"}]}, "screenIds": ["offer"],
                        "screens": [{"id": "offer", "header": "Get %s:credits credit", "credits": 1, "buttons": [{"type": "REWARD", "text": "Watch ad"}]}]}}"""
                }
            }
        })
        val controller = Robolectric.buildActivity(OfferReplaceInterstitialActivity::class.java, launcherIntent("Credit reward popup")).setup()
        idle()
        val activity = controller.get()
        // Pausing and stopping the activity when the ad ends models the ad covering the screen.
        // The popup must then be removed and the activity must finish, with no reward screen.
        koin.get<StandInRewardedAd>().onAdEndedForTest = { controller.pause().stop() }
        popupView(activity).findViewById<LinearLayout>(R.id.btnContainer).getChildAt(0).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("RewardedPopupDialogFragment"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withAdsOffForTheTouchPointTheRewardButtonIsLeftOutAndCloseEndsTheScreen() {
        // A touch point of "elsewhere", passed in the intent extra, makes the popup leave out the
        // reward button, so only Go Premium remains.
        val params = TransformableScreenParams(SubscriptionAnalyticsParam("test", null, "", null, touchPoint = "elsewhere"), "")
        val intent = launcherIntent("Credit reward popup").putExtra("extra.subscription.transformable.params", params)
        val activity = open(intent)
        val popup = popupView(activity)
        assertEquals(listOf("Go Premium"), buttons(popup))
        // Dismissing ends the screen with RESULT_CANCELED.
        popup.findViewById<View>(R.id.btnDismiss).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theRewardedPopupClosesOnceThePaymentGoesThrough() {
        val controller = Robolectric.buildActivity(OfferReplaceInterstitialActivity::class.java, launcherIntent("Rewarded opt-in popup")).setup()
        idle()
        val activity = controller.get()
        // The popup's title must be the rewarded_popup_title resource.
        assertEquals(activity.getString(R.string.rewarded_popup_title), popupView(activity).findViewById<TextView>(R.id.tv_title).text.toString())
        // Subscribing, then pausing and resuming the activity, must finish it.
        StandInBilling.setSubscribedForTest(true)
        controller.pause().resume()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAPopupTheOfferScreenOpensAndAnUnpaidUserLeavesItOnTheFreePlan() {
        val activity = open(launcherIntent("Subscription offer"))
        assertFalse(activity.isFinishing)
        // This entry has no popup, so the activity starts the offer screen for a result. The test
        // runs that screen, presses back, and feeds the offer's result code back to the activity.
        val started = shadowOf(activity).nextStartedActivityForResult
        val offer = Robolectric.buildActivity(SubscriptionOfferHalfScreenActivity::class.java, started.intent).setup().get()
        offer.onBackPressedDispatcher.onBackPressed()
        shadowOf(activity).receiveResult(started.intent, shadowOf(offer).resultCode, null)
        idle()
        // Leaving the offer unpaid finishes this screen with RESULT_CANCELED.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
