/*
 * Delegatable node that exposes a resolver for looking up local values.
 */
package garteto.locals;

import androidx.compose.ui.node.DelegatableNode;

import org.jetbrains.annotations.NotNull;

public interface LocalProvider extends DelegatableNode {
    @NotNull
    LocalResolver getResolver();
}
