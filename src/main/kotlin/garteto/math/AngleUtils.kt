/*
 * Converts radians to degrees with Math.toDegrees; π gives 180.
 */
package garteto.math

object AngleUtils {
    @JvmStatic
    fun toDegrees(radians: Double): Double = Math.toDegrees(radians)
}
