package garteto.comparator

import garteto.stroke.StrokeSize
import kotlin.math.abs

/** Compares values of a kind picked by [kind]. */
class ValueComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // A stroke size against a canvas ratio: equal within a hundredth.
        else -> {
            // Other types fail with ClassCastException.
            val diff = (a as StrokeSize).ratio - (b as Float)
            // E.g. a ratio of 0.505 against 0.5 is within 0.01 and gives 0; 0.52 gives 1.
            if (abs(diff) < 0.01f) 0 else if (diff < 0) -1 else 1
        }
    }
}
