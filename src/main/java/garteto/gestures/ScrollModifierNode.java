package garteto.gestures;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.TraversableNode;

import org.jetbrains.annotations.NotNull;

public final class ScrollModifierNode extends Modifier.Node implements TraversableNode {

    @NotNull
    public static final StateHolder DEFAULT_STATE = new StateHolder();
    @NotNull
    public final StateHolder state = ScrollModifierNode.DEFAULT_STATE;
    public boolean enabled;

    public ScrollModifierNode(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    @NotNull
    public final Object getTraverseKey() {
        return this.state;
    }

    public static final class StateHolder {
    }
}
