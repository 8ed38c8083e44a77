package garteto.math

/**
 * Math.round on a Float: 2.5 gives 3, -2.5 gives -2.
 */
object MathHelper {
    /** [seconds] rounded to the nearest whole second, halves up. */
    @JvmStatic
    fun roundSeconds(seconds: Float): Long = Math.round(seconds).toLong()
}
