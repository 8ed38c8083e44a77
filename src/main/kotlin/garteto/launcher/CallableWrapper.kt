package garteto.launcher

import java.util.concurrent.Callable

/** Runs [callable] where a task runs it, as [kind] says (5: its result as it is). */
class CallableWrapper(private val callable: Callable<*>, private val kind: Int) : Callable<Any?> {
    /**
     * Runs on the calling thread; the result and any exception pass through unchanged.
     */
    override fun call(): Any? = callable.call()
}
