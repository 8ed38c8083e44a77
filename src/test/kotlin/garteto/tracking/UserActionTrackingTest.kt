/*
 * Starts AutoEventsManager with a configuration built from true and AlwaysTrackPredicate, plus a
 * component that records every event. It then builds an activity whose only content is a 100 by
 * 100 button. It checks that the window callback has become a GestureWindowCallback. A tap on the
 * button must give exactly one UserActionEvent naming the button and the screen, and a tap outside
 * it must give none.
 */
package garteto.tracking

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.renlenex.analytics.autoevents.internal.attributes.Type
import garteto.analytics.AnalyticsComponent
import garteto.attributes.ElementInfoImpl
import garteto.events.AnalyticsEvent
import garteto.gestures.GestureWindowCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UserActionTrackingTest {
    private val tracked = mutableListOf<AnalyticsEvent>()

    /**
     * Sends a down event and then an up event 10 ms later at the same point, through
     * window.callback, so they pass through whatever wrapper is installed there. It then idles the
     * main looper so tracking work posted there can run.
     */
    private fun tap(activity: Activity, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun tapsOnClickableViewsAreTrackedWhenTheConfigurationAsksForThem() {
        // The manager is started before the activity is created, and the check after resume
        // confirms the window callback was replaced.
        AutoEventsManager().start(
            ApplicationProvider.getApplicationContext(),
            AutoEventsManager.Configuration(true, AlwaysTrackPredicate()),
            object : AnalyticsComponent {
                override fun trackEvent(event: AnalyticsEvent) {
                    tracked += event
                }
            })
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        val layout = FrameLayout(activity)
        // The element is expected to be named after the id's resource entry, "button1".
        layout.addView(Button(activity).apply { id = android.R.id.button1 }, FrameLayout.LayoutParams(100, 100))
        activity.setContentView(layout)
        // visible() attaches the window, so the button gets laid out at 100 by 100 and touch
        // events can hit it.
        controller.start().resume().visible()
        assertTrue(activity.window.callback is GestureWindowCallback)

        tap(activity, 50f, 50f)
        // The point (300, 300) lies outside the 100 by 100 button, so only the first tap may be
        // tracked. single() below fails if there is more than one action.
        tap(activity, 300f, 300f)

        val actions = tracked.filterIsInstance<AutoEventsBase.UserActionEvent>()
        assertEquals(listOf(ElementInfoImpl(Type.VIEW, "button1")), actions.map { it.params["element"] })
        assertEquals(Activity::class.java.name, actions.single().params["screen"])
    }
}
