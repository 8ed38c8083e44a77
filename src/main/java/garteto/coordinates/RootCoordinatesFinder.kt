package garteto.coordinates

import androidx.compose.ui.node.d

object RootCoordinatesFinder {
    /**
     * Follows the parent links of [node]'s layout node upwards and returns the delegate of the last one reached.
     */
    @JvmStatic
    fun findRootCoordinates(node: d) : d {
        var current = node.o.o
        // Returns only after reaching a layout node whose x()?.d is null.
        while (true) {
            if (current.x()?.d == null) {
                // !! throws NullPointerException if Q0() returns null.
                return current.z.c.Q0()!!
            } else {
                current.x()?.d!!
                current = current.x()!!.d!!
            }
        }
    }
}
