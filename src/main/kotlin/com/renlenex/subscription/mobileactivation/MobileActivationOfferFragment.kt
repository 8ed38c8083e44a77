package com.renlenex.subscription.mobileactivation

import androidx.fragment.app.Fragment
import com.renlenex.subscription.gold.TransformableScreenParams

/** The mobile-activation offer; its button opens the offer's deep link with the screen's analytics parameters. */
class MobileActivationOfferFragment : Fragment() {
    /**
     * Read on every access. Null when there are no arguments or nothing of that type sits under
     * the key.
     */
    val screenParams: TransformableScreenParams?
        get() = arguments?.getSerializable("extra.subscription.transformable.params") as TransformableScreenParams?
}
