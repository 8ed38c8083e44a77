/*
 * Robolectric test of the credits bottom sheet's drag and release handling on an Animatable.
 * runBlocking is given a hand-written MonotonicFrameClock so the animations run without a display,
 * and yieldUntilIdle lets the launched animation coroutines progress. BottomSheetDragHandler must
 * move the sheet by each drag and hold it within a height of 1000.
 * BottomSheetCustomBehaviourAction must expand to 1100 and call its callback when released past
 * 40%, and snap back to 14 dp otherwise.
 */
package com.renlenex.subscription.composable.credits

import android.content.res.Resources
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomSheetCustomBehaviourTest {
    /** Frames 16 ms apart, as fast as the animation asks for them. */
    private val frames = object : MonotonicFrameClock {
        // now is shared by every frame of the test. Each request adds 16,000,000 nanoseconds, so
        // frame times keep rising.
        var now = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            now += 16_000_000L
            return onFrame(now)
        }
    }

    /**
     * A pressed pointer with id 0 at the origin, used as the drag event the handler consumes.
     */
    private fun change() = PointerInputChange(PointerId(0), 0L, Offset.Zero, true, 0L, Offset.Zero, true, false)

    @Test
    fun theSheetFollowsTheDragAndOpensOrSnapsBackOnRelease() = runBlocking(frames) {
        val sheet = Animatable(0f)
        val drag = change()
        // From 0, a drag of 300 leaves the sheet at 300.
        BottomSheetDragHandler(sheet, 1000f, this).invoke(drag, 300f)
        yieldUntilIdle()
        assertEquals(300f, sheet.value)
        // From 300, a drag of 900 would reach 1200, but the sheet is held at the height of 1000.
        BottomSheetDragHandler(sheet, 1000f, this).invoke(change(), 900f)
        // The change from the first call is the one checked, showing that the handler consumes
        // each drag it is given.
        assertTrue(drag.isConsumed)
        yieldUntilIdle()
        // held within the sheet's height
        assertEquals(1000f, sheet.value)

        // released past 40% of the height: it opens beyond its height
        var expanded = 0
        // From 1000, the sheet is past 40% of 1000, so the callback runs once and the sheet goes
        // to 1100.
        BottomSheetCustomBehaviourAction(sheet, 1000f, { expanded++ }, this).invoke()
        yieldUntilIdle()
        assertEquals(1, expanded)
        assertEquals(1100f, sheet.value)

        // released short of it: back to its 14 dp handle
        sheet.snapTo(300f)
        // From 300, short of 40% of 1000, the callback is not called and the count stays at 1.
        BottomSheetCustomBehaviourAction(sheet, 1000f, { expanded++ }, this).invoke()
        yieldUntilIdle()
        assertEquals(1, expanded)
        // 14 dp is converted with the system display density, so the expected value follows the
        // test screen's density.
        assertEquals(14 * Resources.getSystem().displayMetrics.density, sheet.value)
    }

    /**
     * A fixed count of yields rather than a wait for completion, so the animations must finish
     * within 200 turns of the dispatcher.
     */
    private suspend fun yieldUntilIdle() = repeat(200) { kotlinx.coroutines.yield() }
}
