package garteto.tools

/** A tool's controls: how many times they were loaded. */
class ToolPresenter {
    /**
     * Counts reload calls since creation or the last reset.
     */
    var loads = 0
        private set

    fun reload() {
        loads++
    }

    fun reset() {
        loads = 0
    }
}
