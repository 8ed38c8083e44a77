package garteto.locals;

import garteto.node.ModifierNode;

import org.jetbrains.annotations.NotNull;

/**
 * Modifier node that hands out a non-null LocalResolver.
 */
public interface LocalProvider extends ModifierNode {
    @NotNull
    LocalResolver getResolver();
}
