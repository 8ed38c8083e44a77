package garteto.focus

import androidx.compose.ui.c
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode

object FocusTraversal {
    @JvmStatic
    fun <T> visitAncestors(source: FocusTargetNode, direction: Int, visitor: (garteto.F0.b.a) -> T?): T? {
        val child = (source as c.c).b_4
        // Throws for an unattached source, before any ancestor is read.
        if (!child.o) throw IllegalStateException("visitAncestors called on an unattached node")

        var p: c.c? = child.g
        var ancestorNode: LayoutNode? = garteto.H0.f.f(source)

        // Nearest focus target above the source, searched through parents and their delegates
        var found: FocusTargetNode? = null
        search@ while (ancestorNode != null) {
            // A layout node whose aggregate mask lacks 0x400 is skipped without scanning its
            // chain.
            if ((ancestorNode.z.e_3.f_3 and 0x400) != 0) {
                while (p != null) {
                    if ((p.d_3 and 0x400) != 0) {
                        var current: c.c? = p
                        var lastVisitableNode: garteto.Z.b<c.c>? = null
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                found = current
                                break@search
                            }
                            if ((current.d_3 and 0x400) != 0 && current is garteto.H0.g) {
                                var delegate: c.c? = current.q
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.d_3 and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (lastVisitableNode == null) lastVisitableNode = garteto.Z.b(arrayOfNulls<c.c>(16))
                                            if (current != null) {
                                                lastVisitableNode.b(current)
                                                current = null
                                            }
                                            lastVisitableNode.b(delegate)
                                        }
                                    }
                                    delegate = delegate.h
                                }
                                // With exactly one match, descend into it without touching the
                                // stack.
                                if (count == 1) continue
                            }
                            // Otherwise continue from the stack. Null ends this node's search.
                            current = garteto.H0.f.b(lastVisitableNode)
                        }
                    }
                    p = p.g
                }
            }
            ancestorNode = ancestorNode.x()
            // After moving up, the chain scan restarts on the parent layout node.
            p = ancestorNode?.z?.d
        }

        val focusedTarget = found
        // Returns null when the nearest focus target above shares the source's state.
        if (focusedTarget != null && focusedTarget.e1() == source.e1()) return null
        val focusState = source.e1() ?: return null
        // Directions 1 and 2 map to 2 and 1. Directions 3 to 6 pass through unchanged, and any
        // other value throws.
        val layoutDirection = when {
            garteto.n0.b.a(direction, 5) -> 5
            garteto.n0.b.a(direction, 6) -> 6
            garteto.n0.b.a(direction, 3) -> 3
            garteto.n0.b.a(direction, 4) -> 4
            garteto.n0.b.a(direction, 1) -> 2
            garteto.n0.b.a(direction, 2) -> 1
            else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
        }
        return focusState.k(layoutDirection, visitor)
    }
}
