package garteto.offer

import android.app.Activity
import com.renlenex.subscription.SubscripionOfferScreenSizes
import com.renlenex.subscription.TextConfig

/** A plan's column in a comparison: its [type] ("free", "gold", "pro"), header and header gradient colours. */
class OfferColumn(val type: String?, val config: TextConfig?, val colors: List<String>?)

/** Large from 800dp of display height up. */
fun Activity.screenSizeOf(): SubscripionOfferScreenSizes {
    val metrics = resources.displayMetrics
    /**
     * Height in dp is pixels over density: 2400 px at density 3.0 is 800 dp, so large.
     */
    return if (metrics.heightPixels / metrics.density >= 800) SubscripionOfferScreenSizes.LARGE_SCREEN_HEIGHT
    else SubscripionOfferScreenSizes.REGULAR_SCREEN_HEIGHT
}
