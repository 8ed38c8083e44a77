package garteto.waterfall

/** Told when an ads waterfall took too long. */
fun interface WaterfallCallback {
    fun onTimedOut()
}

/** An ads waterfall: active until it ends, failed with its reason. */
class WaterfallTask(val callback: WaterfallCallback?) {
    var isActive = true
        private set
    var failure: String? = null
        private set

    /**
     * Ends the task; a later call replaces the reason. The callback is not called here.
     */
    fun fail(reason: String) {
        failure = reason
        isActive = false
    }
}
