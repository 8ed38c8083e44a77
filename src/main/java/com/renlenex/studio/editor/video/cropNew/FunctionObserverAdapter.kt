/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer whose equality and hash both
 * come from the wrapped function, so two adapters built over the same function count as one
 * observer.
 */
package com.renlenex.studio.editor.video.cropNew

import kotlin.Function1 as t
import kotlin.Function as f
import androidx.lifecycle.Observer as q
import kotlin.jvm.internal.FunctionAdapter as k

// Observer that forwards values to the wrapped function and compares by that function
class FunctionObserverAdapter<T : Any?>(private val function: t<T, Unit>) : q<T>,
    k {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): f<*> = function

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter with an equal
     * delegate.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is q<*>) return false
        if (other !is k) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
