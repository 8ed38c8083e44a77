package garteto.payment

import android.app.Activity

/** Hears how a payment screen ends. */
interface PaymentCallback {
    fun onShown()
    /**
     * Both flags arrive together, so a restore is reported apart from a new purchase.
     */
    fun onClosed(purchased: Boolean, restored: Boolean)
    fun onFailed()
}

/** Hears when an ad ends, and names the source that it was shown for. */
interface AdListener {
    fun onAdFinished(shown: Boolean)
    /**
     * Names the source whose ad ended.
     */
    fun adSourceId(): String
}

/** Payments and ads that unlock a chooser's premium items. */
interface PaymentHandler {
    fun setCallback(activity: Activity, callback: PaymentCallback)
    fun shouldShowAd(sourceId: String): Boolean
    fun showAd(sourceId: String, onFinished: () -> Unit)
    fun resetAd(sourceId: String)
}
