/*
 * Finds the nearest focus target above a source target by walking up layout nodes and, within
 * each, modifier nodes toward the head, expanding delegating nodes with a small stack. Unless that
 * target shares the source's beyond-bounds layout parent, the parent lays out content beyond its
 * bounds in the mapped direction and returns the visitor's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package garteto.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode

object FocusTraversal {
    @JvmStatic
    fun <T> visitAncestors(source: FocusTargetNode, direction: Int, visitor: (BeyondBoundsLayout.BeyondBoundsScope) -> T?): T? {
        val child = (source as Modifier.Node).node
        // The node must be attached, since the walk reads its parent chain and layout node.
        if (!child.isAttached) throw IllegalStateException("visitAncestors called on an unattached node")

        var p: Modifier.Node? = child.parent
        var ancestorNode: LayoutNode? = source.requireLayoutNode()

        // Nearest focus target above the source, searched through parents and their delegates
        var found: FocusTargetNode? = null
        search@ while (ancestorNode != null) {
            // Layout nodes whose aggregate child kind set lacks the 0x400 bit are skipped whole.
            if ((ancestorNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                while (p != null) {
                    if ((p.kindSet and 0x400) != 0) {
                        var current: Modifier.Node? = p
                        var lastVisitableNode: MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                found = current
                                break@search
                            }
                            // A delegating node with the 0x400 bit has its delegate chain scanned;
                            // a single matching delegate becomes current directly, while two or
                            // more are pushed onto lastVisitableNode along with the current node.
                            if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                var delegate: Modifier.Node? = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (lastVisitableNode == null) lastVisitableNode = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            if (current != null) {
                                                lastVisitableNode.add(current)
                                                current = null
                                            }
                                            lastVisitableNode.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one match, the loop runs again on that delegate
                                // without popping.
                                if (count == 1) continue
                            }
                            // Otherwise the most recently pushed node is popped, and the inner
                            // walk ends when the stack is empty.
                            current = lastVisitableNode?.run { if (isEmpty()) null else removeAt(size - 1) }
                        }
                    }
                    p = p.parent
                }
            }
            ancestorNode = ancestorNode.parent
            // Moving up one layout node restarts the modifier walk at that node's tail.
            p = ancestorNode?.nodes?.tail
        }

        val focusedTarget = found
        // Example: a found target with the same beyond-bounds parent as the source returns null
        // without any layout call.
        if (focusedTarget != null && focusedTarget.beyondBoundsLayoutParent == source.beyondBoundsLayoutParent) return null
        val focusState = source.beyondBoundsLayoutParent ?: return null
        // Example: direction 5 maps to Above and 1 to After; any value outside 1 to 6 throws.
        val layoutDirection = when {
            direction == 5 -> BeyondBoundsLayout.LayoutDirection.Above
            direction == 6 -> BeyondBoundsLayout.LayoutDirection.Below
            direction == 3 -> BeyondBoundsLayout.LayoutDirection.Left
            direction == 4 -> BeyondBoundsLayout.LayoutDirection.Right
            direction == 1 -> BeyondBoundsLayout.LayoutDirection.After
            direction == 2 -> BeyondBoundsLayout.LayoutDirection.Before
            else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
        }
        return focusState.layout(layoutDirection, visitor)
    }
}
