/*
 * Declares a storage contract: clearing, adding and removing payload listeners, saving and
 * deleting responses, two lookups keyed by a string, and an emptiness check. removeListener
 * returns Kotlin's Unit rather than void.
 */
package garteto.storage2;

import java.lang.reflect.Type;

import kotlin.Unit;

import garteto.analytics.Response;
import garteto.payloads.Payload;

import org.jetbrains.annotations.NotNull;

public interface Storage {

    void clear();

    void addListener(@NotNull Payload payload);

    Unit removeListener(@NotNull Payload payload);

    void save(@NotNull Response response);

    void delete(@NotNull Response response);

    Object load(@NotNull Class cls, Object obj, @NotNull String str);

    <T> T get(@NotNull String str, @NotNull Type type, T t);

    boolean isEmpty();
}
