@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package garteto.coordinates

import androidx.compose.ui.node.LookaheadDelegate as d

object RootCoordinatesFinder {
    /**
     * Follows the parent links of [node]'s layout node upwards and returns the delegate of the last one reached.
     */
    @JvmStatic
    fun findRootCoordinates(node: d) : d {
        var current = node.coordinator.layoutNode
        // Returns only after reaching a layout node whose parent has no lookahead root.
        while (true) {
            if (current.parent?.lookaheadRoot == null) {
                // !! throws NullPointerException if the outer coordinator has no lookahead delegate.
                return current.nodes.outerCoordinator.lookaheadDelegate!!
            } else {
                current.parent?.lookaheadRoot!!
                current = current.parent!!.lookaheadRoot!!
            }
        }
    }
}
