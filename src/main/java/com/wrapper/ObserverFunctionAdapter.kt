package com.wrapper

import garteto.adapters.FunctionAdapter
import garteto.functions.FunctionDelegate
import garteto.lambdas.ObserverCallback
import garteto.lifecycle.Observer

class ObserverFunctionAdapter(
    private val function: ObserverCallback
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

    override fun getFunctionDelegate(): FunctionDelegate<*> {
        return function
    }

    /**
     * Equality and hash follow the wrapped delegate, so separate wrappers of one callback count as
     * the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
