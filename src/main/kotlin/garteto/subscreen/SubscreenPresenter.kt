package garteto.subscreen

/** A tool's sub-screen: how many times its content was loaded. */
class SubscreenPresenter {
    /**
     * Counts reload calls since the last reset; only this class can change it.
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
