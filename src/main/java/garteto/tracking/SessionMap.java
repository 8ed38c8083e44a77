package garteto.tracking;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class SessionMap {

    /**
     * Activity class names by identity hash; iterates in insertion order.
     */
    @NotNull
    public final LinkedHashMap<Integer, String> map = new LinkedHashMap<>();

}
