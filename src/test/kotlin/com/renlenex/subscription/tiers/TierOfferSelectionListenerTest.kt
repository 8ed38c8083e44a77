/*
 * Opens the tiers paywall and waits until more than one plan box exists. It then finds the tiers
 * fragment among the activity's fragments and their children and calls
 * TierOfferSelectionListener.onOfferSelected with the second Gold package. The fragment's selected
 * package and the action button text must follow, the text taken from the tier's buttonTitles map
 * for that package.
 */
package com.renlenex.subscription.tiers

import android.os.Looper
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.unlock.UnlockSelection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TierOfferSelectionListenerTest {
    @Test
    fun aPickedPlanBecomesTheSelectionWithItsButtonTitle() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Gold/Pro tiers paywall" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionOfferActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Up to 300 rounds of draining the looper. Once more than one box exists, each remaining
        // round skips its 10 ms sleep. No error is raised here, so a missing tier fails at the
        // lookups below.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.findViewById<TierRadioBoxSection>(R.id.radioBoxSection).childCount > 1) return@repeat
            Thread.sleep(10)
        }
        // Looks one level deep: top-level fragments plus their direct children. single fails on
        // zero or several matches.
        val fragment = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<SubscriptionOfferTiersFragment>().single()
        // Reads the state's current value once. goldTier!! fails if the tiers have not loaded.
        val tiers = fragment.getTiersViewModel().tiersState.value.goldTier!!
        val second = tiers.radioBoxes!![1].packageId!!
        // The listener is built by hand around the live fragment, so its effect shows on the real
        // screen.
        TierOfferSelectionListener(fragment, tiers, null).onOfferSelected(UnlockSelection.UnlockEvent(second, false))
        assertEquals(second, fragment.selectedPackageId)
        // buttonTitles is keyed by package id.
        assertEquals(tiers.buttonTitles[second], activity.findViewById<TextView>(R.id.actionButton).text.toString())
    }
}
