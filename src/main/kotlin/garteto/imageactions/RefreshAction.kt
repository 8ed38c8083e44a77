package garteto.imageactions

import garteto.imagetarget.ImageLoadTarget

/** An image loaded: case 7 refreshes the [ImageLoadTarget] [receiver]. */
class RefreshAction(private val receiver: Any, private val case: Int) : () -> Unit {
    override fun invoke() {
        when (case) {
            // Other case values do nothing; the cast fails if the receiver is not an
            // ImageLoadTarget.
            7 -> (receiver as ImageLoadTarget).onLoaded()
        }
    }
}
