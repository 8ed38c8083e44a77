package garteto.subscription

import com.renlenex.subscription.gold.TransformableScreenParams

/** Opens the subscription offer from a tool; no tool here opens it yet. */
class SubscriptionNavigator {
    /** Closes an offer: [closeCallback] first unless [params] skip it, then [close]. */
    fun handleClose(closeCallback: () -> Unit, close: () -> Unit, params: TransformableScreenParams) {
        // When params skip it, closeCallback never runs; close always runs, after it.
        if (!params.skipCloseCallBack) closeCallback()
        close()
    }
}
