package garteto.brushcomplete

import android.graphics.Bitmap
import com.ixmebex.studio.impl.common.brushFragment.BeautifyBrushFragment

/** A brush stroke was completed: case 6 hands its mask to [receiver], a [BeautifyBrushFragment]. */
class CompleteCallback(private val receiver: Any, private val case: Int) : (Bitmap) -> Unit {
    override fun invoke(mask: Bitmap) {
        when (case) {
            // Any other case does nothing; the cast throws if receiver is not a
            // BeautifyBrushFragment.
            6 -> (receiver as BeautifyBrushFragment).onBrushCompleted(mask)
        }
    }
}
