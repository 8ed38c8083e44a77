package garteto.pendingtasks

/** Counts the tasks still running; [onAllDone] runs when the last is done. */
class TaskTracker(private var pending: Int, private val onAllDone: Runnable) {
    /**
     * onAllDone runs at most once. Calls after zero, or with a tracker that starts at zero, never
     * run it.
     */
    fun onTaskCompleted() {
        if (pending > 0 && --pending == 0) onAllDone.run()
    }
}
