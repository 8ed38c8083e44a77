package garteto.reshape

import garteto.core.FunctionDelegate
import garteto.functions.FunctionAdapter
import garteto.lifecycle.Observer

/*
    Wraps a function as an Observer; equality and hash code
    follow the wrapped function.
 */
class FunctionObserverWrapper(private val function: Function1<Any, Unit>)
    : Observer<Any>, FunctionAdapter {

    override val functionDelegate: FunctionDelegate<*> = function

    /**
     * Two wrappers around the same function compare equal, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean =
        if(other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else false

    override fun onChanged(value: Any) {
        function(value)
    }

    override fun hashCode(): Int =
        functionDelegate.hashCode()

}
