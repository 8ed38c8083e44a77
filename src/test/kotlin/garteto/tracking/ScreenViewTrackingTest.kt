/*
 * Replaces AnalyticsComponent in Koin with one that records every event, then launches activities
 * under Robolectric. It checks the screen_view events produced on each resume: the element info, a
 * per-screen sequence counter, and a sources_info list naming the screen shown before. It also
 * checks that a recreated screen goes on counting.
 */
package garteto.tracking

import android.app.Activity
import com.renlenex.analytics.autoevents.internal.attributes.Type
import com.renlenex.studio.LauncherActivity
import garteto.analytics.AnalyticsComponent
import garteto.attributes.ElementInfoImpl
import garteto.attributes.SourceInfoImpl
import garteto.events.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenViewTrackingTest {
    /**
     * A new test instance, and so an empty list, is made for each test.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    @Before
    fun bindAnalytics() {
        // Runs before each test so that the recording component is the one any later Koin lookup
        // of AnalyticsComponent returns.
        loadKoinModules(module {
            single<AnalyticsComponent> {
                object : AnalyticsComponent {
                    override fun trackEvent(event: AnalyticsEvent) {
                        tracked += event
                    }
                }
            }
        })
    }

    @Test
    fun eachResumeOfAScreenIsTrackedWithItsCountAndTheScreensBeforeIt() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        Robolectric.buildActivity(Activity::class.java).setup()
        // This gives three resumes in order: the launcher (sequence 1), the plain Activity
        // (sequence 1), and the launcher again (sequence 2), hence [1, 1, 2].
        launcher.pause().resume()

        val views = tracked.filterIsInstance<AutoEventsBase.ScreenViewEvent>()
        assertEquals(listOf("screen_view", "screen_view", "screen_view"), views.map { it.name })
        assertEquals(ElementInfoImpl(Type.ACTIVITY, LauncherActivity::class.java.name), views[0].params["element"])
        assertEquals(listOf(1, 1, 2), views.map { it.params["sequence"] })
        // The second event belongs to the plain Activity, and it names the launcher as its single
        // source.
        assertEquals(listOf(SourceInfoImpl(LauncherActivity::class.java.name)), views[1].params["sources_info"])
    }

    @Test
    fun aRecreatedScreenGoesOnCountingFromItsSavedState() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // After recreate, the new instance's view is numbered 2 rather than 1, so the count must
        // be carried over through saved state.
        launcher.recreate()

        val views = tracked.filterIsInstance<AutoEventsBase.ScreenViewEvent>()
        assertEquals(listOf(1, 2), views.map { it.params["sequence"] })
    }
}
