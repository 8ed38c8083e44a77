/*
 * Robolectric tests of the trial rundown offer. The first test opens it through the launcher's
 * "Trial rundown offer" entry inside `HalfOfferBaseActivity`, checks the sheet's title and path
 * view, and closes it. `rundown` builds the repo and use case by hand from `RemoteSettings`,
 * `SubscriptionOfferService` and the second free trial helper, then asks for a touch point's
 * rundown. The last test calls the eligibility rule in `SubscriptionUtils` directly.
 */
package com.renlenex.subscription.newgold

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renlenex.payment.api.subscription.SubscriptionUtils
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.HalfOfferBaseActivity
import com.renlenex.subscription.SubscriptionOfferScreenTrialRundownRepoImpl
import com.renlenex.subscription.SubscriptionOfferScreenTrialRundownUseCaseImpl
import com.renlenex.subscription.SubscriptionSecondFreeTrialHelper
import garteto.billing.StandInBilling
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.subscriptiondomain.OfferScreenConfig
import garteto.subscriptionrepo.SubscriptionRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionHalfTrialRundownFragmentTest {

    @Test
    fun theLauncherOpensTheRundownAndClosingItBuysNothing() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Trial rundown offer" }.open(launcher)
        val host = Robolectric.buildActivity(HalfOfferBaseActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one rundown sheet must be among the host's fragments, otherwise `single` throws.
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<SubscriptionHalfTrialRundownFragment>().single()
        val view = sheet.requireView()
        assertEquals("How your free trial works", view.findViewById<TextView>(R.id.titleTxtView).text.toString())
        val path = view.findViewById<TrialRundownPathView>(R.id.pathView)
        // The path holds five children. Child 3 must begin with the first offer's title, "Another
        // 7 days free".
        assertEquals("three steps and two plans", 5, path.childCount)
        assertTrue((path.getChildAt(3) as TextView).text.startsWith("Another 7 days free"))

        view.findViewById<android.view.View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("an unpaid user stays unpaid", StandInBilling.isSubscribed())
        assertTrue("the last sheet gone closes the host", host.isFinishing)
        // A closed sheet sets RESULT_CANCELED on the host.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).resultCode)
    }

    /**
     * The objects are built fresh here instead of taken from Koin. `runBlocking` is needed because
     * `getOfferScreenTrialRundown` suspends.
     */
    private fun rundown(touchPoint: String) = runBlocking {
        val settings = RemoteSettings(ApplicationProvider.getApplicationContext())
        val subscriptionRepo = SubscriptionRepo(settings)
        val repo = SubscriptionOfferScreenTrialRundownRepoImpl(
            settings, SubscriptionOfferService(), SubscriptionSecondFreeTrialHelper(subscriptionRepo)
        )
        SubscriptionOfferScreenTrialRundownUseCaseImpl(repo, subscriptionRepo).getOfferScreenTrialRundown(touchPoint)
    }

    @Test
    fun aTouchPointTakesItsOwnOfferElseTheDefaultWithSecondTrialTextsForItsGroupsOnly() {
        // "profile" has its own offer with its own text and no plans, while "editor" falls back to
        // the default offer.
        val profile = rundown("profile")!!
        assertEquals("Your Gold trial, step by step", profile.textConfig!!.text)
        assertTrue(profile.offers.isEmpty())

        val other = rundown("editor")!!
        assertEquals("How your free trial works", other.textConfig!!.text)
        assertEquals(listOf("Another 7 days free", "Monthly, no trial"), other.offers.map { it.title })
        // Only the first plan gets the second-trial subtitle, and the plan without a trial gets
        // none.
        assertEquals(listOf("Welcome back to Gold", null), other.offers.map { it.subtitle })
    }

    @Test
    fun aSecondFreeTrialNeedsANamedGroupAndNoHeldPlan() {
        // The config names "yearly" as the only group that can get a second trial.
        val config = OfferScreenConfig(listOf("yearly"))
        // Eligible when the group is named, nothing is held and the plan list includes
        // gold_yearly.
        assertTrue(SubscriptionUtils.isSecondFreeTrialEligible(config, emptyList(), listOf("gold_yearly"), "yearly"))
        // Holding gold_yearly already refuses the second trial.
        assertFalse(SubscriptionUtils.isSecondFreeTrialEligible(config, listOf("gold_yearly"), listOf("gold_yearly"), "yearly"))
        // "monthly" is not a named group, so it is refused.
        assertFalse(SubscriptionUtils.isSecondFreeTrialEligible(config, emptyList(), listOf("gold_monthly"), "monthly"))
        // A null group is refused.
        assertFalse(SubscriptionUtils.isSecondFreeTrialEligible(config, emptyList(), listOf("gold_yearly"), null))
        // An empty config names no groups, so even "yearly" is refused.
        assertFalse(SubscriptionUtils.isSecondFreeTrialEligible(OfferScreenConfig(), emptyList(), listOf("gold_yearly"), "yearly"))
    }
}
