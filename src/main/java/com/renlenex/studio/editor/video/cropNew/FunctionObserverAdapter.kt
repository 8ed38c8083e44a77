package com.renlenex.studio.editor.video.cropNew

import garteto.O4.t
import garteto.ab0.f
import garteto.b2.q
import garteto.ob0.k

// Observer that forwards values to the wrapped function and compares by that function
class FunctionObserverAdapter<T : Any?>(private val function: t<T>) : q<T>,
    k {
    override fun f1(t: T?) {
        function.invoke(t)
    }

    override val functionDelegate: f<*>
        get() = function

    /**
     * Equal to any instance of both implemented interfaces whose wrapped function is equal, so a
     * fresh adapter around the same function matches this one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is q<*>) return false
        if (other !is k) return false
        return functionDelegate == other.functionDelegate
    }

    /**
     * Hashes by the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
