/*
 * Opens the native interstitial the way the launcher does: the launcher entry titled "Native
 * interstitial" starts an intent, and the activity is built from that intent. The first test
 * checks the shown ad, the impression and click counts on the repository's last unit, and that a
 * tap on the root finishes with RESULT_OK. The second replaces the analytics component in Koin to
 * check the order of the ad events.
 */
package com.renlenex.ads

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import garteto.analytics.AnalyticsComponent
import garteto.events.AnalyticsEvent
import garteto.viewmodel.NativeIntRepository
import garteto.viewmodel.StandInNativeIntRepository
import org.junit.Assert.assertEquals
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
class NativeInterstitialActivityTest {
    @Test
    fun theLauncherShowsTheAdWhichReportsItsImpressionAndClickAndATapClosesIt() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Native interstitial" }.open(launcher)
        // Robolectric records started activities rather than running them, so the next started
        // intent is taken and the activity is built from it by hand.
        val activity = Robolectric.buildActivity(NativeInterstitialActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sponsored app", activity.findViewById<TextView>(R.id.tvAppName).text.toString())
        // The Koin repository must be a StandInNativeIntRepository for this cast. Its last unit
        // counts impressions and clicks.
        val unit = (GlobalContext.get().get<NativeIntRepository>() as StandInNativeIntRepository).lastUnit!!
        assertEquals(1, unit.impressions)
        activity.findViewById<TextView>(R.id.btnMoreDetails).performClick()
        assertEquals(1, unit.clicks)
        // Clicks the first child of the content view, the screen's root layout, which must finish
        // the activity.
        activity.findViewById<TextView>(R.id.tvAppName).rootView.findViewById<android.view.View>(android.R.id.content).let {
            (it as android.view.ViewGroup).getChildAt(0).performClick()
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aTapOnMoreDetailsIsTrackedAsAClickAfterTheImpression() {
        val tracked = mutableListOf<AnalyticsEvent>()
        // Registered before the launcher starts, so the activity resolves this recording
        // component.
        loadKoinModules(module {
            single<AnalyticsComponent> {
                object : AnalyticsComponent {
                    override fun trackEvent(event: AnalyticsEvent) {
                        tracked += event
                    }
                }
            }
        })
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Native interstitial" }.open(launcher)
        val activity = Robolectric.buildActivity(NativeInterstitialActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.btnMoreDetails).performClick()
        // Only events whose names start with ads_ are kept, so other tracking does not disturb the
        // order check.
        assertEquals(listOf("ads_native_impression", "ads_native_click"), tracked.map { it.name }.filter { it.startsWith("ads_") })
    }
}
