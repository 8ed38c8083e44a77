package garteto.focus

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode

internal object FocusTargetComparator : Comparator<FocusTargetNode?> {
    override fun compare(a: FocusTargetNode?, b: FocusTargetNode?): Int {
        val nodeA = a ?: throw IllegalArgumentException("compare requires non-null focus targets")
        val nodeB = b ?: throw IllegalArgumentException("compare requires non-null focus targets")
        // If either node fails the check, a node that passes sorts first. Two failing nodes
        // compare equal.
        return if (!garteto.n0.u.d(nodeA) || !garteto.n0.u.d(nodeB)) {
            if (garteto.n0.u.d(nodeA)) -1 else if (garteto.n0.u.d(nodeB)) 1 else 0
        } else {
            var a = garteto.H0.f.f(nodeA)
            var b = garteto.H0.f.f(nodeB)
            if (a != b) {
                // Ancestor chains from the root, compared at the first level where they differ
                var aSize: Array<LayoutNode?> = arrayOfNulls(16)
                var aSize0 = 0
                while (a != null) {
                    // Capacity doubles when full, e.g. 16 to 32 at the seventeenth ancestor.
                    if (aSize.size < aSize0 + 1) aSize = aSize.copyOf(maxOf(aSize0 + 1, aSize.size * 2))
                    if (aSize0 != 0) garteto.bb0.k.e(aSize, 0 + 1, aSize, 0, aSize0)
                    aSize[0] = a
                    aSize0++
                    a = a.x()
                }
                var bSize: Array<LayoutNode?> = arrayOfNulls(16)
                var bSize0 = 0
                while (b != null) {
                    if (bSize.size < bSize0 + 1) bSize = bSize.copyOf(maxOf(bSize0 + 1, bSize.size * 2))
                    if (bSize0 != 0) garteto.bb0.k.e(bSize, 0 + 1, bSize, 0, bSize0)
                    bSize[0] = b
                    bSize0++
                    b = b.x()
                }
                // Only the shared depth is compared. Depths 5 and 3 check indices 0 to 2.
                val max = minOf(aSize0 - 1, bSize0 - 1)
                for (i in 0..max) {
                    val x = aSize[i]
                    val y = bSize[i]
                    // The first differing pair are ordered by y().
                    if (x != y) return x!!.y().compareTo(y!!.y())
                }
                // Reached when the shorter chain matches the longer one at every compared level.
                throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
            }
            // Both targets belong to the same layout node.
            0
        }
    }
}
