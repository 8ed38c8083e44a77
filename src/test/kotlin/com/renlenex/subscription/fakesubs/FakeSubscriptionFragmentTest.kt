/*
 * Robolectric test of the fake subscription debug switch, reached through the launcher's
 * "Analytics debug" entry. It finds the settings fragment tagged "f0" and clicks list row 1 to add
 * the fake subscription fragment as a child. It then flips the switch on and off. It checks the
 * status string kept by `FakeSubscriptionUseCase`, the status label's visibility and text, and
 * that the subscription repo still reports unsubscribed while the switch is on.
 */
package com.renlenex.subscription.fakesubs

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.analytics.debug.components.experiments.AnalyticsSettingsActivity
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import garteto.fakesubscription.FakeSubscriptionUseCase
import garteto.subscriptionrepo.SubscriptionRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FakeSubscriptionFragmentTest {
    @Test
    fun theDebugSwitchKeepsItsStatusButTheSubscriptionStaysUnpaid() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Analytics debug" }.open(launcher)
        val activity = Robolectric.buildActivity(AnalyticsSettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.findFragmentByTag("f0")!!
        val list = settings.requireView() as RecyclerView
        // The list is measured and laid out by hand into a 1000 by 2000 box. Without a layout pass
        // the RecyclerView has no view holders and `findViewHolderForAdapterPosition` returns
        // null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = settings.childFragmentManager.findFragmentByTag("fake_subscription") as FakeSubscriptionFragment
        val switch = fragment.binding.fakeSubscriptionSwitch
        // The switch is marked pressed before the click so it is in the state a real touch leaves
        // it in.
        switch.isPressed = true
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The use case keeps its status as the string "true", not as a Boolean.
        assertEquals("true", get<FakeSubscriptionUseCase>(FakeSubscriptionUseCase::class.java).getStatus())
        assertEquals(View.VISIBLE, fragment.binding.subscriptionStatus.visibility)
        assertEquals(activity.getString(R.string.fake_subscription_not_subscribed), fragment.binding.subscriptionStatus.text.toString())
        // `userSubscription` is a suspend call, hence `runBlocking`. `isSubscribed!!` throws if
        // the flag is null.
        assertFalse(runBlocking { get<SubscriptionRepo>(SubscriptionRepo::class.java).userSubscription().isSubscribed!! })

        // A second click turns the switch off, the stored status becomes "false" and the label is
        // hidden.
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("false", get<FakeSubscriptionUseCase>(FakeSubscriptionUseCase::class.java).getStatus())
        assertEquals(View.GONE, fragment.binding.subscriptionStatus.visibility)
    }
}
