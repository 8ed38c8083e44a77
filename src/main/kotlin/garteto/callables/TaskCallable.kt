package garteto.callables

import garteto.bitmaptasks.BitmapTask
import java.util.concurrent.Callable

/** Runs [task] off the main thread; [kind] 5 runs a bitmap task. */
class TaskCallable(private val task: Any, private val kind: Int) : Callable<Any?> {
    /**
     * The task must be a BitmapTask, or this call throws ClassCastException.
     */
    override fun call(): Any? = (task as BitmapTask).run()
}
