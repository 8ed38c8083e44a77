/*
 * Shared resolver that matches no local. Calling resolve on it always throws
 * IllegalStateException, so a resolve call is never answered.
 */
package garteto.locals;

import org.jetbrains.annotations.NotNull;

public final class UnprovidedLocal extends LocalResolver {

    @NotNull
    public static final UnprovidedLocal INSTANCE = new UnprovidedLocal();

    @Override
    public final boolean matches(@NotNull DefaultLocal<?> defaultLocal) {
        return false;
    }

    @Override
    public final Object resolve(@NotNull LocalKey localKey) {
        throw new IllegalStateException("");
    }
}
