package garteto.analytics

import android.os.Bundle
import com.renlenex.subscription.gold.TransformableScreenParams

/** Puts an offer screen's params into a purchase's extras, under the key the offer screens read them by. */
object ScreenParamsExtras {
    /**
     * The key must match the one that the offer screens read; params go in as Serializable.
     */
    @JvmStatic
    fun putScreenParams(extras: Bundle, params: TransformableScreenParams) =
        extras.putSerializable("extra.subscription.transformable.params", params)
}
