/*
 * Adapts a ConsumerFunction into a LiveData Observer that passes each emitted value to the
 * function. Equality and hash code come from the wrapped function.
 */
package com.renlenex.subscription.transformable

import androidx.lifecycle.Observer
import garteto.callback.ConsumerFunction
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: ConsumerFunction) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter with an equal
     * delegate; anything else, null included, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        val otherFunctionDelegateOwner = other as? FunctionAdapter
        if (other is Observer<*> && otherFunctionDelegateOwner != null) {
            val functionDelegate = functionDelegate
            val other = otherFunctionDelegateOwner.functionDelegate
            return functionDelegate == other
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
