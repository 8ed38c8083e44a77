/*
 * Feeds hand-made PointerInputChange events into a Compose VelocityTracker through
 * VelocityEstimator.updateTracker. A release shortly after the last move keeps the swipe's speed,
 * while a later release gives zero velocity. Separately, fitPolynomial is expected to recover a
 * quadratic's coefficients from points lying on it.
 */
package garteto.velocity

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class VelocityEstimatorTest {
    /**
     * Each change reports its previous time as 10 ms earlier and its previous position as
     * unchanged. y is always 0, so only x velocity matters.
     */
    private fun change(time: Long, x: Float, pressed: Boolean, wasPressed: Boolean) =
        PointerInputChange(PointerId(0), time, Offset(x, 0f), pressed, time - 10, Offset(x, 0f), wasPressed, false)

    /**
     * A down at x = 0 is followed by moves at 10, 20, 30 and 40 ms to x = 10, 20, 30 and 40. That
     * is 10 px every 10 ms, or 1000 px per second.
     */
    private fun swipe(tracker: VelocityTracker) {
        VelocityEstimator.updateTracker(tracker, change(0, 0f, true, false))
        for (t in 1..4) VelocityEstimator.updateTracker(tracker, change(t * 10L, t * 10f, true, true))
    }

    @Test
    fun aSwipeGivesItsSpeedAndALateReleaseDropsIt() {
        val tracker = VelocityTracker()
        swipe(tracker)
        // The release comes at 50 ms, 10 ms after the last move, and the velocity is expected to
        // stay at about 1000 within a tolerance of 1.
        VelocityEstimator.updateTracker(tracker, change(50, 40f, false, true))
        assertEquals(1000f, tracker.calculateVelocity().x, 1f)

        swipe(tracker)
        // This release comes at 100 ms, 60 ms after the last move at 40 ms, and the velocity must
        // read exactly 0.
        VelocityEstimator.updateTracker(tracker, change(100, 40f, false, true))
        assertEquals(0f, tracker.calculateVelocity().x, 0f)
    }

    @Test
    fun fitPolynomialFindsTheParabolaThroughThePoints() {
        val xs = floatArrayOf(0f, 1f, 2f, 3f)
        val coefficients = FloatArray(3)
        // At x = 0, 1, 2 and 3 the curve 1 + 2x + 3x² gives 1, 6, 17 and 34. With a 3-slot
        // coefficient array, the fit must return 1, 2 and 3 to within 0.001.
        VelocityEstimator.fitPolynomial(xs, FloatArray(4) { 1 + 2 * xs[it] + 3 * xs[it] * xs[it] }, 4, coefficients)
        assertArrayEquals(floatArrayOf(1f, 2f, 3f), coefficients, 1e-3f)
    }
}
