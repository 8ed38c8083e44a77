@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package garteto.velocity

import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.util.VelocityTracker as a
import androidx.compose.ui.input.pointer.PointerInputChange as s
import androidx.compose.ui.internal.throwIllegalArgumentException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

object VelocityEstimator {

    /**
     * Updates [tracker] by processing a new event, [event].
     *
     * @param tracker Tracks velocity at a given pointer based on pointer coordinates
     * @param event The event with the data to store as velocity tracking data points
     */
    @JvmStatic
    fun updateTracker(
        tracker: a,
        event: s,
    ) {
        // A down event clears both axes' samples and the last event time, so a new gesture never
        // mixes with the previous one.
        if (event.changedToDownIgnoreConsumed()) {
            tracker.resetTracking()
        }
        val isUp = event.changedToUpIgnoreConsumed()
        val eventTime = event.uptimeMillis
        // An up event adds no sample. Other events add historical positions first, then the
        // current one, keeping samples in time order.
        if (!isUp) {
            val historical = event.historical
            for (i in historical.indices) {
                val change = historical[i]
                val changeTime = change.uptimeMillis
                val changePosition = change.position
                tracker.addPosition(changeTime, changePosition)
            }
            val position = event.position
            tracker.addPosition(eventTime, position)
        }
        // Drop the collected samples when the release comes more than 40 ms after the last event
        if (event.changedToUpIgnoreConsumed() && eventTime - tracker.lastMoveEventTimeStamp > 40L) {
            tracker.resetTracking()
        }
        // Set after the release check, so that check always compares against the previous event's
        // time.
        tracker.lastMoveEventTimeStamp = eventTime
    }

    /**
     * Returns the dot product of two vectors
     */
    @JvmStatic
    fun dot(p1: FloatArray, p2: FloatArray): Float {
        var sum = 0f
        for (i in p1.indices) {
            sum += p1[i] * p2[i]
        }
        return sum
    }

    /**
     * Calculates p(x), the polynomial of degree min(2, count - 1) using a least-squares fit, and
     * stores its coefficients, lowest order first, in [coefficients].
     *
     * @param xCoordinates An array of the independent variable x
     * @param yCoordinates An array of the dependent variable y (y = p(x))
     * @param count The number of points to use
     * @param coefficients Receives p(x)'s coefficients
     */
    @JvmStatic
    fun fitPolynomial(
        xCoordinates: FloatArray,
        yCoordinates: FloatArray,
        count: Int,
        coefficients: FloatArray,
    ) {
        // With no points this logs and throws NullPointerException.
        if (count == 0) {
            throwIllegalArgumentException("At least one point must be provided")
            throw NullPointerException()
        }
        // Degree is capped at 2 and below the point count: 1 point gives a constant, 2 a line, 3
        // or more a parabola.
        val deg = min(2, count - 1)
        // Row i holds x^i for every point.
        val matrix = Array(deg + 1) { FloatArray(count) }
        for (j in 0 until count) {
            matrix[0][j] = 1f
            for (i in 1 until deg + 1) {
                matrix[i][j] = matrix[i - 1][j] * xCoordinates[j]
            }
        }
        val orthoTriangular = Array(deg + 1) { FloatArray(count) }
        val temp = Array(deg + 1) { FloatArray(deg + 1) }

        // Gram-Schmidt: orthoTriangular's rows become orthonormal, and temp receives the
        // upper-triangular factor, matrix = temp^T · orthoTriangular.
        for (i in 0..deg) {
            matrix[i].copyInto(orthoTriangular[i], 0, 0, count)
            for (j in 0 until i) {
                val scale = dot(orthoTriangular[i], orthoTriangular[j])
                for (k in 0 until count) {
                    orthoTriangular[i][k] -= scale * orthoTriangular[j][k]
                }
            }
            val norm = sqrt(dot(orthoTriangular[i], orthoTriangular[i]))
            // The 1e-6 floor keeps the scale finite when a row reduces to about zero, for instance
            // when all x values are equal.
            val normalizationScale = 1f / max(1e-6f, norm)
            for (j in 0 until count) {
                orthoTriangular[i][j] *= normalizationScale
            }
            for (j in deg downTo 0) {
                temp[i][j] = if (j >= i) {
                    dot(orthoTriangular[i], matrix[j])
                } else {
                    0f
                }
            }
        }

        // Back substitution from the highest degree down solves temp · coefficients =
        // orthoTriangular · y.
        for (i in deg downTo 0) {
            coefficients[i] = dot(orthoTriangular[i], yCoordinates)
            for (j in deg downTo i + 1) {
                coefficients[i] -= temp[i][j] * coefficients[j]
            }
            coefficients[i] /= temp[i][i]
        }
    }
}
