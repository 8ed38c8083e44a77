package garteto.process

/** Runs [work] on its own thread when started. */
class ProcessRunner(private val work: Runnable) {
    /**
     * Each call starts a new thread; all are named "process-runner".
     */
    fun start() = Thread(work, "process-runner").start()
}
