/*
 * matches tests whether a local is served; resolve returns that local's value.
 */
package garteto.locals;

import org.jetbrains.annotations.NotNull;

public abstract class LocalResolver {
    public abstract boolean matches(@NotNull DefaultLocal<?> defaultLocal);

    public abstract Object resolve(@NotNull LocalKey localKey);
}
