/*
 * Robolectric test of SubscriptionFullScreenVideoActivity, opened from the launcher's "Full-screen
 * video offer" entry. idleUntil idles the main looper, checks a condition and sleeps 10 ms,
 * repeating so that work finishing off the main thread can reach the views. The test waits for the
 * title, then checks that the button layout starts INVISIBLE and later turns VISIBLE, and that
 * clicking "Continue" finishes the activity.
 */
package com.renlenex.subscription

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionFullScreenVideoActivityTest {
    /**
     * There are up to 400 rounds of 10 ms sleep, about four seconds plus idling. If done never
     * holds, the function simply returns and the next assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }

    @Test
    fun theVideosButtonShowsAfterAMomentAndItsCloseActionClosesTheScreen() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Full-screen video offer" }.open(launcher)
        val activity = Robolectric.buildActivity(SubscriptionFullScreenVideoActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val title = activity.findViewById<TextView>(R.id.videoTitle)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("See what Gold does", title.text.toString())
        val layout = activity.findViewById<View>(R.id.simpleButtonLayout)
        // This is checked right after the title appears, before the layout is shown.
        assertEquals("not yet", View.INVISIBLE, layout.visibility)

        idleUntil { layout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, layout.visibility)
        val button = activity.findViewById<TextView>(R.id.simpleButton)
        assertEquals("Continue", button.text.toString())
        button.performClick()
        // The click alone finishes the activity, with no looper idling needed.
        assertTrue(activity.isFinishing)
    }
}
