package garteto.colorspace

/** A colour space's transfer function: a value's gamma applied. */
fun interface TransferFunction {
    /**
     * [p0] is the value to transform; the result is that value with the gamma applied.
     */
    fun applyGamma(p0: Double): Double
}

/** The parameters of a colour space's transfer curve: linear below [threshold] times [linearSlope], else a power curve. */
class TransferCurve(val gamma: Double, val scale: Double, val offset: Double, val linearSlope: Double, val threshold: Double)
