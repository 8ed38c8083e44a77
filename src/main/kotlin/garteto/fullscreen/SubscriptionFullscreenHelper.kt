package garteto.fullscreen

import com.renlenex.subscription.gold.TransformableScreenParams

/** Closes an offer screen. */
object SubscriptionFullscreenHelper {
    /**
     * Hands the user's subscription state to the caller through [onUserProHasChanged], which closes the screen.
     * A back press is tracked by the screen itself before it gets here, so [trackOnBackBehavior] runs only when
     * the caller asked to skip its close callback and the close is then just a step back.
     */
    fun finishOfferScreen(
        onUserProHasChanged: () -> Unit,
        trackOnBackBehavior: () -> Unit,
        screenParams: TransformableScreenParams,
    ) {
        // Tracking runs before onUserProHasChanged, since that call closes the screen; without
        // skipCloseCallBack nothing is tracked here.
        if (screenParams.skipCloseCallBack) trackOnBackBehavior()
        onUserProHasChanged()
    }
}
