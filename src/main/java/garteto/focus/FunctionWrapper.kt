package garteto.focus

import garteto.ab0.f
import garteto.ob0.k

internal class FunctionWrapper(
    private val function: Function1<*, *>,
) : k {
    override val functionDelegate: f<*> get() = function

    /**
     * Equality and hashing follow the wrapped function, so two wrappers of one function are equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FunctionWrapper && other is k) function == other.functionDelegate else false

    override fun hashCode(): Int = function.hashCode()
}
