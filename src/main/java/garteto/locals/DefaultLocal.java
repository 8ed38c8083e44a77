package garteto.locals;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public abstract class DefaultLocal<T> {
    @NotNull
    public final Function0<T> defaultFactory;

    // Reached by subclasses without a factory; always fails.
    public DefaultLocal() {
        throw null;
    }

    /**
     * The factory is stored without a null check and is not called here.
     */
    public DefaultLocal(Function0 function0) {
        this.defaultFactory = function0;
    }
}
