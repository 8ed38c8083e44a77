/*
 * Implements LayoutCoordinates over a wrapped node, forwarding most queries to that node and its o
 * member. Conversions between spaces are anchored at the top returned by
 * RootCoordinatesFinder.findRootCoordinates. localToRoot and windowToLocal both first locate that
 * top through localPositionOf, then correct by the coordinator's own offset to it. localPositionOf
 * does the main work: it takes a direct path when one is available and otherwise goes through both
 * tops. Positions travel as packed Long offsets throughout.
 */
package garteto.coordinates

import androidx.compose.ui.layout.m
import androidx.compose.ui.node.d
import garteto.alert.AlertViewFactory
import garteto.geometry.Offset
import garteto.geometry.Rect
import garteto.logging.Logger
import garteto.size.intSizeOf
import garteto.unit.IntOffset

class NodeLayoutCoordinates(
    @JvmField val node: d
) : LayoutCoordinates {

    /**
     * Read again on every access rather than cached, so it follows the node's current state.
     */
    override val isAttached: Boolean
        get() = node.o.S0().o

    override val parentLayoutCoordinates: LayoutCoordinates?
        get() {
            if (!isAttached) {
                Logger.fail("LayoutCoordinate operations are only valid when isAttached is true")
            }
            // Each safe call stops at the first null link, so the result is null when s or Q0()
            // yields null.
            return node.o.o.z.c.s?.Q0()?.r
        }

    /**
     * Steps: find the top, place its r in this node's space at zero, subtract the coordinator's
     * own offset to the top's o, add the input, then map through coordinator.A.
     */
    override fun localToRoot(relativeToLocal: Long): Long {
        val coordinator = node.o
        val rootCoordinates = RootCoordinatesFinder.findRootCoordinates(node)
        val rootPosition = localPositionOf(rootCoordinates.r, 0L)
        val rootCoordinator = rootCoordinates.o
        // Offset between this node's position in the root and its coordinator's position in the root
        return coordinator.A(Offset.plus(relativeToLocal, Offset.minus(rootPosition, node.o.a1(rootCoordinator, 0L))))
    }

    override fun localBoundingBoxOf(
        sourceCoordinates: LayoutCoordinates,
        clipBounds: Boolean
    ): Rect {
        // Passes both arguments straight through; clipBounds is not interpreted here.
        return node.o.z(sourceCoordinates, clipBounds)
    }

    fun localPositionOf(
        sourceCoordinates: LayoutCoordinates,
        relativeToSource: Long
    ): Long {
        // When the source is also a NodeLayoutCoordinates, both positions are measured against the
        // value from O0(...).Q0(), if that value exists.
        if (sourceCoordinates is NodeLayoutCoordinates) {
            val sourceNode = sourceCoordinates.node
            sourceNode.o.b1()
            val bounds = node.o.O0(sourceNode.o).Q0()
            if (bounds != null) {
                val position = sourceNode.E0(bounds, false)
                // Round the source offset to whole pixels: x in the high, y in the low 32 bits
                val roundedX = Math.round(Offset.getX(relativeToSource))
                // Example: a position of (10, 20), a source offset of (2.4, 3.6) that rounds to
                // (2, 4), and a node position of (5, 5) give (7, 19). The 0xffffffffL mask stops a
                // negative y from filling the x half with sign bits.
                val diff = IntOffset.minus(
                    IntOffset.plus(
                        position,
                        (Math.round(Offset.getY(relativeToSource)).toLong() and 0xffffffffL) or (roundedX.toLong() shl 32)
                    ),
                    node.E0(bounds, false)
                )
                // Unpacks diff with x from the high 32 bits and y from the low 32 bits; the toInt
                // conversion restores a negative y.
                return AlertViewFactory.offsetOf((diff shr 32).toInt(), (diff and 0xffffffffL).toInt())
            } else {
                // With no shared value, both positions are lifted into root space and then
                // subtracted.
                val topParentCoordinates =
                    RootCoordinatesFinder.findRootCoordinates(sourceNode)
                val topParentPosition = sourceNode.E0(
                    topParentCoordinates,
                    false
                )

                // Get the position in the root of the source
                val roundedX = Math.round(Offset.getX(relativeToSource))
                val positionInRoot = IntOffset.plus(
                    IntOffset.plus(topParentPosition, topParentCoordinates.p),
                    (Math.round(Offset.getY(relativeToSource)).toLong() and 0xffffffffL) or (roundedX.toLong() shl 32)
                )

                // Get the position in the root of the destination
                val rootCoordinates =
                    RootCoordinatesFinder.findRootCoordinates(node)
                val rootCoordinatesPositionInRoot = IntOffset.plus(
                    node.E0(
                        rootCoordinates,
                        false
                    ),
                    rootCoordinates.p
                )

                // Subtract the position of the destination in the root from the
                // position of the source in the root
                val diff = IntOffset.minus(positionInRoot, rootCoordinatesPositionInRoot)
                val offset = AlertViewFactory.offsetOf((diff shr 32).toInt(), (diff and 0xffffffffL).toInt())

                // Convert back to local coordinates
                val ownerCoordinates = rootCoordinates.o.s!!
                val subTopParentCoordinates = topParentCoordinates.o.s!!
                // a1 re-expresses the root-space difference between the two s values.
                val start = ownerCoordinates.a1(
                    subTopParentCoordinates,
                    offset
                )
                return start
            }
        } else {
            // For a source of another LayoutCoordinates type, this recurses with the top's r as
            // the source, which reaches the first branch when r is a NodeLayoutCoordinates. It
            // then adds where sourceCoordinates lies relative to the top's o.
            val topParentCoordinates =
                RootCoordinatesFinder.findRootCoordinates(node)
            val topParentPosition = localPositionOf(
                topParentCoordinates.r,
                relativeToSource
            )

            val subTopCoordinates = topParentCoordinates.o
            return Offset.plus(topParentPosition, subTopCoordinates.a1(sourceCoordinates, 0L))
        }
    }

    /**
     * Follows the same steps as localToRoot, with q in place of A as the final mapping.
     */
    override fun windowToLocal(relativeToWindow: Long): Long {
        val coordinator = node.o
        val rootCoordinates = RootCoordinatesFinder.findRootCoordinates(node)
        val rootPosition = localPositionOf(rootCoordinates.r, 0L)
        val rootCoordinator = rootCoordinates.o
        // Offset between this node's position in the root and its coordinator's position in the root
        return coordinator.q(Offset.plus(relativeToWindow, Offset.minus(rootPosition, node.o.a1(rootCoordinator, 0L))))
    }

    /**
     * The casts to m throw ClassCastException if the node is not an m; b and c are passed to
     * intSizeOf in that order.
     */
    override fun size(): Long {
        return intSizeOf(
            (node as m).b,
            (node as m).c
        )
    }
}
