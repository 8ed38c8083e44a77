package garteto.fxparameter

/** A parameter of an effect: its value and, where it has them, its lowest and highest values. */
class FxParameter(internal var current: Any?, private val min: Float?, private val max: Float?) {
    internal fun min() = min

    internal fun max() = max
}

fun FxParameter.minValueInFloat(): Float? = min()

fun FxParameter.maxValueInFloat(): Float? = max()

/**
 * Reads and writes current directly; nothing holds the value to min or max.
 */
var FxParameter.value: Any?
    get() = current
    set(value) {
        current = value
    }
