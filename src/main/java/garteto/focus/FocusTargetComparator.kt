/*
 * Orders Compose focus targets so that eligible ones come first, and orders two eligible ones by
 * where they sit in the layout tree. A null on either side throws IllegalArgumentException. For
 * two eligible targets on different layout nodes, each side's ancestor chain is built root first,
 * and the first level where the chains differ decides the order by placeOrder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package garteto.focus

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode

internal object FocusTargetComparator : Comparator<FocusTargetNode?> {
    override fun compare(a: FocusTargetNode?, b: FocusTargetNode?): Int {
        val nodeA = a ?: throw IllegalArgumentException("compare requires non-null focus targets")
        val nodeB = b ?: throw IllegalArgumentException("compare requires non-null focus targets")
        return if (!nodeA.isEligibleForFocusSearch || !nodeB.isEligibleForFocusSearch) {
            // Example: eligible A against ineligible B gives -1, so A sorts first; two ineligible
            // targets compare equal.
            if (nodeA.isEligibleForFocusSearch) -1 else if (nodeB.isEligibleForFocusSearch) 1 else 0
        } else {
            var a: LayoutNode? = nodeA.requireLayoutNode()
            var b: LayoutNode? = nodeB.requireLayoutNode()
            if (a != b) {
                // Ancestor chains from the root, compared at the first level where they differ
                var aSize: Array<LayoutNode?> = arrayOfNulls(16)
                var aSize0 = 0
                while (a != null) {
                    if (aSize.size < aSize0 + 1) aSize = aSize.copyOf(maxOf(aSize0 + 1, aSize.size * 2))
                    // Shifts existing entries right by one so the newly reached parent lands at
                    // index 0, keeping the array ordered root first.
                    if (aSize0 != 0) aSize.copyInto(aSize, 0 + 1, 0, aSize0)
                    aSize[0] = a
                    aSize0++
                    a = a.parent
                }
                var bSize: Array<LayoutNode?> = arrayOfNulls(16)
                var bSize0 = 0
                while (b != null) {
                    if (bSize.size < bSize0 + 1) bSize = bSize.copyOf(maxOf(bSize0 + 1, bSize.size * 2))
                    if (bSize0 != 0) bSize.copyInto(bSize, 0 + 1, 0, bSize0)
                    bSize[0] = b
                    bSize0++
                    b = b.parent
                }
                // Only the shorter chain's length is scanned, so if one node is an ancestor of the
                // other no pair differs and the throw below is reached.
                val max = minOf(aSize0 - 1, bSize0 - 1)
                for (i in 0..max) {
                    val x = aSize[i]
                    val y = bSize[i]
                    // The first differing pair are ordered by placeOrder.
                    if (x != y) return x!!.placeOrder.compareTo(y!!.placeOrder)
                }
                throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
            }
            // Targets on the same layout node compare equal.
            0
        }
    }
}
