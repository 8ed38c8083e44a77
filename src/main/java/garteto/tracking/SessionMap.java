package garteto.tracking;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class SessionMap {

    /**
     * Iterates in insertion order. The raw type enforces no key or value types.
     */
    @NotNull
    public final LinkedHashMap map = new LinkedHashMap();

}
