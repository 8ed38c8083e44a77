/*
 * Wraps a one-argument function as a LiveData Observer that forwards every change to it. Equality
 * and hashing use the wrapped function, so two adapters around the same function are equal.
 */
package com.renlenex.subscription.gold

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(`object`: Any?) {
        function.invoke(`object`)
    }

    override fun equals(other: Any?): Boolean {
        // Any object that is not both an Observer and a FunctionAdapter is unequal, including a
        // plain lambda observer.
        if (other is Observer<*> && other is FunctionAdapter)
            return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        else return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
