package garteto.cancellation

/** Whether to show the win-back offer, with the touch point's offer config and params. */
data class CancellationResult(
    val shouldShow: Boolean,
    val winBackConfig: Map<String, String>?,
    val winBackParams: Map<String, String>?,
)
