package garteto.gestures;

import org.jetbrains.annotations.NotNull;

public final class ScrollDefaults {

    /**
     * Shared instance; the class has no fields, so any instance is equivalent.
     */
    @NotNull
    public static final ScrollDefaults INSTANCE = new ScrollDefaults();
}
