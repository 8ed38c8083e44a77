/*
 * Resolves exactly one local, the key of its current provider. matches compares by identity, and
 * resolve returns the provider's value for that key. Any other key fails the check with an
 * IllegalStateException.
 */
package garteto.locals;

import androidx.compose.ui.internal.InlineClassHelperKt;

import org.jetbrains.annotations.NotNull;

public final class ProvidedLocal extends LocalResolver {
    @NotNull
    public ValueProvider<?> provider;

    @Override
    public final boolean matches(@NotNull DefaultLocal<?> defaultLocal) {
        return defaultLocal == this.provider.getKey();
    }

    @Override
    public final Object resolve(@NotNull LocalKey localKey) {
        if (localKey != this.provider.getKey()) {
            InlineClassHelperKt.throwIllegalStateException("Check failed.");
            throw null;
        }
        return this.provider.getValue();
    }
}
