package garteto.cancel

/** The cancel signal of one run: a run that is handed it stops once it is cancelled. */
class CancelListener(private val kind: Int) {
    /** Told when a run is cancelled. */
    fun interface Callback {
        fun onCanceled()
    }

    /**
     * Volatile so that a run on another thread sees the flag once it is set here. The flag never
     * goes back to false.
     */
    @Volatile
    var isCancelled = false
        private set

    fun onCanceled() {
        isCancelled = true
    }
}
