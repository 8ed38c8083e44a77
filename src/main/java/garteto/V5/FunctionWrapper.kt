package garteto.V5

import garteto.b2.Observer
import garteto.ob0.FunctionAdapter

internal class FunctionWrapper(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equal when both wrap the same function, so a fresh wrapper of that function matches an
     * already registered observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
