// Stand-in for the billing and ad services, which are not rebuilt here: nothing is ever purchased, and no ad is
// offered (so none finishes).
package garteto.payment

import android.app.Activity

class StandInPaymentHandler : PaymentHandler {
    override fun setCallback(activity: Activity, callback: PaymentCallback) {}
    override fun shouldShowAd(sourceId: String): Boolean = false
    override fun showAd(sourceId: String, onFinished: () -> Unit) {}
    override fun resetAd(sourceId: String) {}
}
