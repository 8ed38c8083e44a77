/*
 * Wraps a one-argument function as a FunctionAdapter so that wrappers compare and hash by the
 * wrapped function.
 */
package garteto.focus

import kotlin.jvm.internal.FunctionAdapter as k

internal class FunctionWrapper(
    private val function: Function1<*, *>,
) : k {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is FunctionWrapper && other is k) function == other.functionDelegate else false

    override fun hashCode(): Int = function.hashCode()
}
