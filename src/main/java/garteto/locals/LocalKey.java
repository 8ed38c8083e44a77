/*
 * Concrete local key that passes its default factory straight to the base class.
 */
package garteto.locals;

import kotlin.jvm.functions.Function0;

public final class LocalKey<T> extends DefaultLocal<T> {
    public LocalKey(Function0<T> defaultFactory) {
        super(defaultFactory);
    }
}
