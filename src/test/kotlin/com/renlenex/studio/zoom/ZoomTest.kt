/*
 * Robolectric tests of the zoom helpers built around a ZoomAnimation made from two views and a
 * background colour. One test runs ZoomScrollToPositionTask and checks that the zoomed picture
 * moves into the item whose id equals viewId, but only once the main looper runs. The other drives
 * ZoomAnimationListener through start, end and cancel, and checks the flags and views the listener
 * leaves behind.
 */
package com.renlenex.studio.zoom

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.transition.Fade
import garteto.zoom.ZoomHandler
import garteto.zoom.ZoomViewBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ZoomTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own activity
     * and ZoomAnimation.
     */
    private val zoom = ZoomAnimation(View(activity), View(activity), Color.BLACK)

    @Test
    fun theZoomedPictureMovesIntoTheItemViewAfterARebind() {
        val picture = View(activity)
        val oldItem = FrameLayout(activity).apply { addView(picture) }
        val page = FrameLayout(activity)
        val item = FrameLayout(activity).apply { id = 42 }
        page.addView(item)
        activity.setContentView(page)
        // 42 is the id given to item, which is where the picture is expected to end up.
        zoom.viewId = 42
        zoom.selectedPosition = 0
        zoom.zoomHandler = ZoomHandler(ZoomViewBinder(picture))

        // The move does not happen inside run: right after it the picture is still in oldItem.
        // Only idling the main looper reparents it, which leaves oldItem empty.
        ZoomScrollToPositionTask(zoom, page).run()
        assertSame(oldItem, picture.parent)
        ShadowLooper.idleMainLooper()

        assertSame(item, picture.parent)
        assertEquals(0, oldItem.childCount)
    }

    @Test
    fun theTransitionsEndAndCancelLeaveTheViewsAtRest() {
        val overlay = View(activity).apply { alpha = 0.3f }
        zoom.overlay = overlay
        // The second argument is the cancel callback. It is null here because this listener is
        // never cancelled.
        val listener = ZoomAnimationListener(zoom, null)
        listener.onTransitionStart(Fade())
        assertTrue(zoom.animating)

        // zoomInProgress is set by hand so that the end handler can be seen to clear it along with
        // animating.
        zoom.zoomInProgress = true
        // On end, the overlay returns from 0.3 to full alpha and the hidden view becomes GONE. The
        // background view shows a ColorDrawable of the colour the animation was built with.
        listener.onTransitionEnd(Fade())
        assertFalse(zoom.animating || zoom.zoomInProgress)
        assertEquals(1.0f, overlay.alpha)
        assertEquals(View.GONE, zoom.hiddenView.visibility)
        assertEquals(Color.BLACK, (zoom.backgroundView.background as ColorDrawable).color)

        var cancelled = false
        // A cancel runs the callback that was given to the listener.
        ZoomAnimationListener(zoom) { cancelled = true }.onTransitionCancel(Fade())
        assertTrue(cancelled)
    }
}
