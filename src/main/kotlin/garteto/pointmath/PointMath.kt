/*
 * Rotates a point about a pivot by working on its offset from the pivot.
 */
package garteto.pointmath

import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin

object PointMath {
    /** [point] turned by [radians] around ([px], [py]). */
    @JvmStatic
    fun rotate(point: PointF, radians: Double, px: Float, py: Float): PointF {
        // Example: (2,1) turned by π/2 around (1,1) has offset (1,0). That offset becomes (0,1),
        // so the result is (1,2).
        val dx = point.x - px
        val dy = point.y - py
        return PointF((px + dx * cos(radians) - dy * sin(radians)).toFloat(), (py + dx * sin(radians) + dy * cos(radians)).toFloat())
    }
}
