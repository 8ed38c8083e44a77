package garteto.util

import garteto.squarefit.TaskResultReader
import java.util.concurrent.Callable

/** Case 5: a task's result read as a callable. */
class CallableAdapter(private val reader: TaskResultReader, private val type: Int) : Callable<Any?> {
    /**
     * Each call reads the task's result anew through reader.
     */
    override fun call(): Any? = reader.read()
}
