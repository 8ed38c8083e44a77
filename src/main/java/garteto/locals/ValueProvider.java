/*
 * Modifier element that pairs a typed local key with the value it supplies.
 */
package garteto.locals;

import androidx.compose.ui.Modifier;


import org.jetbrains.annotations.NotNull;

public interface ValueProvider<T> extends Modifier.Element {
    @NotNull
    LocalKey<T> getKey();

    T getValue();
}
