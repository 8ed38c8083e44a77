/*
 * Robolectric test of the tiers management screen, opened through the launcher's "Tiers
 * management" entry. It taps the second button and checks the intent for `HalfOfferBaseActivity`:
 * the fragment name, the "pro" touch point in the serialized params, and no current plan because
 * billing answers unpaid.
 */
package com.renlenex.subscription.management

import android.os.Looper
import android.view.ViewGroup
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import com.renlenex.subscription.HalfOfferBaseActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TiersManagementActivityTest {
    @Test
    fun aTierOpensThePlansComparedOfferForThatTier() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Tiers management" }.open(launcher)
        val activity = Robolectric.buildActivity(TiersManagementActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Child 0 of the content frame is the button container, and child 1 of it is the tier
        // tapped here.
        val buttons = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        buttons.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HalfOfferBaseActivity::class.java.name, intent.component?.className)
        assertEquals("tiers_compare", intent.getStringExtra("fragment_name"))
        // `getSerializableExtra(String)` is deprecated from API 33 on, and the suppression keeps
        // the untyped call.
        @Suppress("DEPRECATION")
        val params = intent.getSerializableExtra("extra.subscription.transformable.params") as TransformableScreenParams
        assertEquals("pro", params.subscriptionAnalyticsParam.touchPoint)
        assertNull("billing answers unpaid: no current plan", params.currentPlan)
    }
}
