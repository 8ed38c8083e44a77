package garteto.brushshow

import com.ixmebex.studio.impl.common.brushFragment.BeautifyBrushFragment

/** A brush was shown: case 9 tells [receiver], a [BeautifyBrushFragment]. */
class ShowCallback(private val receiver: Any, private val case: Int) : () -> Unit {
    override fun invoke() {
        when (case) {
            // Any other case does nothing; for case 9, receiver must be a BeautifyBrushFragment.
            9 -> (receiver as BeautifyBrushFragment).onBrushShown()
        }
    }
}
