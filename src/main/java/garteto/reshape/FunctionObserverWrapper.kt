package garteto.reshape

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
    Wraps a function as an Observer; equality and hash code
    follow the wrapped function.
 */
class FunctionObserverWrapper(private val function: Function1<Any, Unit>)
    : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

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
