package garteto.imagetarget

/** An image load failed: case 0 tells the [ImageLoadTarget] [receiver]. */
class ErrorCallback(private val receiver: Any, private val case: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (case) {
            // Other case values do nothing; the cast fails if the receiver is not an
            // ImageLoadTarget.
            0 -> (receiver as ImageLoadTarget).onFailed(error)
        }
    }
}
