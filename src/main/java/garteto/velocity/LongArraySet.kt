/*
 * Keeps distinct longs in insertion order in a LongArray whose first size slots hold the live
 * values. add skips duplicates found by linear search, and removeAt closes the gap by shifting
 * later elements left.
 */
package garteto.velocity

import kotlin.math.max

/**
 * Set of long values kept in a growable array.
 */
public class LongArraySet() {

    @JvmField
    public var elements: LongArray = longArrayOf()

    @JvmField
    public var size: Int = 0

    public fun add(element: Long) {
        if (!contains(element)) {
            val size = size
            if (size >= elements.size) {
                // Capacity doubles, or becomes one slot when the array is empty.
                elements = elements.copyOf(max(size + 1, elements.size * 2))
            }
            elements[size] = element
            if (size >= this.size) {
                this.size++
            }
        }
    }

    public fun contains(element: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == element) {
                return true
            }
        }
        return false
    }

    public fun removeAt(index: Int) {
        if (index < size) {
            var i = index
            val n = size - 1
            while (i < n) {
                elements[i] = elements[i + 1]
                i++
            }
            // The old last slot keeps its value but now lies outside size.
            size--
        }
    }
}
